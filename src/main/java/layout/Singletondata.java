/*
 * A lazily made single instance that carries a choice from a list screen to the detail screen it
 * opens. The list sets the fields, then the detail reads them, so each set must come before the
 * fragment is shown. A later choice overwrites the earlier one.
 */
package layout;

import org.json.JSONArray;

/**
 * The one instance that carries the chosen poem from PoemasAdapter to Detalle_Poema, and the
 * chosen album from GaleriaAdapter to Detalle_Galeria.
 */
public class Singletondata {
    private static Singletondata instance;
    /**
     * With these defaults the getters give empty values, not null, before any setter runs; the
     * setters still accept null, as PoemsGalleryTest does with the cover.
     */
    private String titulo = "", texto = "", imagenportada = "";
    private JSONArray arreglo = new JSONArray();

    private Singletondata() {
    }

    /**
     * synchronized, so two threads asking at once cannot make two instances.
     */
    public static synchronized Singletondata getInstance() {
        if (instance == null) {
            instance = new Singletondata();
        }
        return instance;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getImagenportada() {
        return imagenportada;
    }

    public void setImagenportada(String imagenportada) {
        this.imagenportada = imagenportada;
    }

    public JSONArray getArreglo() {
        return arreglo;
    }

    public void setArreglo(JSONArray arreglo) {
        this.arreglo = arreglo;
    }
}
