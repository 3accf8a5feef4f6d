/*
 * Stores and reads song entries in the lista table through an injected Database. The application
 * component must already exist before a Lista is constructed, because the constructor fills the
 * database field through it; until then, database is null. Insertar adds a row only when its
 * nombre is new, and listarplayer returns every row as a Player, in index order.
 */
package com.norvarix.eminen.julianosoriomusicapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import layout.JulianosorioMusic;
import layout.Player;

public class Lista {

    @Inject
    public Database database;
    Context context;
    public Lista(Context context){
        this.context = context;
        JulianosorioMusic.getJulianosorioMusicComponent().inject(this);
    }
    public void Insertar(String nombre, String cancion, String letra){
        // sqlEscapeString wraps the name in quotes and escapes any quotes inside it, so a name
        // such as O'Neil still forms valid SQL.
        String sql = "SELECT count(*) FROM  lista WHERE nombre="+DatabaseUtils.sqlEscapeString(String.valueOf(nombre))+" ";
        int cuantos = Database.toInt(database.simpleValor(sql));
        // A name that already exists is silently ignored, so the first song and lyrics stored
        // under a name are never replaced.
        if (cuantos >0){return;}
        // The next index is the current maximum plus one, and coalesce turns an empty table into
        // 0. So the first row gets 1, and with rows numbered 1 to 3 the next row gets 4.
        int x = Database.toInt(database.simpleValor("SELECT coalesce(max(idx),0) FROM lista"))+1;

        ContentValues cv  = new ContentValues();
        cv.put("idx", x);
        cv.put("nombre",nombre);
        cv.put("cancion",cancion);
        cv.put("letra",letra);
        database.execSqlInsert(cv,"lista");

    }
    public ArrayList<Player> listarplayer(){
        ArrayList<Player> listaplayer = new ArrayList<>();

        // Ordering by idx returns rows in the order Insertar numbered them.
        Cursor c = database.getReadableDatabase().rawQuery("select nombre,cancion,letra from lista   ORDER BY idx ASC",null);
        if(c.moveToFirst()){

            do{
                Player player;
                player = new Player(c.getString(0), c.getString(1), c.getString(2));

                listaplayer.add(player);

            }while(c.moveToNext());
        }
        c.close();
        return listaplayer;
    }
}
