package com.norvarix.eminen.julianosoriomusicapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the globals table (key/value) and the lista table (songs ordered by idx).
 */
public class Database extends SQLiteOpenHelper {

    private String sqlCreateGlobals = "CREATE TABLE globals (key text,value text)";
    private String sqlCreateLista = "CREATE TABLE lista(idx integer, nombre text,cancion text,letra text)";

    Context context;

    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        //El 14 es el número de versión de nuestra base de datos
        super(context, name, factory, 14);
        this.context = context;
    }

    // recibe el parametro principal para poder crear la aplicación
    //en caso de no existir la base de datos el systema operativo lo creará.
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Aquí creamos las tablas globals y lista
        db.execSQL(sqlCreateGlobals);
        db.execSQL(sqlCreateLista);

    }
    /*
    * recibe tres parametros:
    * 1. el objeto que maneja la base de datos
    * 2. la versión actual para determinar nuestros registros
    * 3. la versión nueva mas reciente.
    * */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //Eliminamos la versión anterior de la tabla para poder actualizar a la versión de arriba
        db.execSQL("DROP TABLE IF EXISTS globals");
        //Es importante enviar la tabla para crearla de nuevo
        db.execSQL(sqlCreateGlobals);

        // Upgrading from any older version wipes both tables, so saved songs are lost. No rows are
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS lista");
        db.execSQL(sqlCreateLista);
    }
    /**
     * Returns the first column of the first row, or an empty string when there are no rows. A SQL
     * NULL comes back as null.
     */
    public String simpleValor(String sql) {
        String res="";
        Cursor c = this.getReadableDatabase().rawQuery(sql, null);
        if (c.moveToFirst()) {
            res= c.getString(0);
        }
        c.close();

        return res;
    }
    public void execSql(String sql){
        this.getWritableDatabase().execSQL(sql);
    }
    /**
     * Null, blank or non-numeric text gives 0. For example, "12" gives 12, but " 7 " gives 0,
     * because only the blank check trims and parseInt does not. Values beyond int range also give
     * 0.
     */
    public static int toInt(String texto) {
        int r= 0;
        try {
            if (texto != null) {
                if (!texto.trim().equals("")) {
                    r= Integer.parseInt(texto);
                }
            }
        } catch (Exception e) {

        }
        return r;
    }
    public void execSqlInsert(ContentValues cv,String tabla){

        this.getWritableDatabase().insert(tabla,null,cv);
    }

    public void execSqlUpdate(ContentValues cv,String tabla,String where){
        // The where text is passed with no bound arguments, so any values must already be inside
        // the string.
        this.getWritableDatabase().update(tabla,cv,where,null);
    }


}
