/*
 * Holds one blog entry's four texts, fixed by the constructor and only read afterwards. The image
 * is a path on the site, not a full address, since DetalleBlog puts the site's base in front of it
 * before loading.
 */
package com.norvarix.eminen.julianosoriomusicapp.Blog;

/**
 * One blog entry, with the fields that BlogAdapter shows and hands on to DetalleBlog.
 */
public class BlogCard {
    private String descripcion, titulo, imagen, fecha;

    public BlogCard(String descripcion, String titulo, String imagen, String fecha) {
        this.descripcion = descripcion;
        this.titulo = titulo;
        this.imagen = imagen;
        this.fecha = fecha;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImagen() {
        return imagen;
    }

    public String getFecha() {
        return fecha;
    }
}
