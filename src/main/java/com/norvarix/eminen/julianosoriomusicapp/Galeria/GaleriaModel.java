/*
 * Holds one gallery category as the site sends it: a thumbnail address, a title and the raw JSON
 * array of its pictures, which GaleriaAdapter hands unparsed through Singletondata.
 */
package com.norvarix.eminen.julianosoriomusicapp.Galeria;

import org.json.JSONArray;

/**
 * One gallery category: its thumbnail's address, its title and its pictures (post_gallery).
 */
public class GaleriaModel {
    private String imagen, titulo;
    private JSONArray galeria;

    public GaleriaModel(String imagen, String titulo, JSONArray galeria) {
        this.imagen = imagen;
        this.titulo = titulo;
        this.galeria = galeria;
    }

    public String getImagen() {
        return imagen;
    }

    public String getTitulo() {
        return titulo;
    }

    public JSONArray getGaleria() {
        return galeria;
    }
}
