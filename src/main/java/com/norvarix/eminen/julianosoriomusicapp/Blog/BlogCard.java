package com.norvarix.eminen.julianosoriomusicapp.Blog;

/**
 * One blog entry. The token is the entry's description, which BlogAdapter hands on as
 * "descripcion".
 */
public class BlogCard {
    private String token, titulo, imagen, fecha;

    public BlogCard(String token, String titulo, String imagen, String fecha) {
        this.token = token;
        this.titulo = titulo;
        this.imagen = imagen;
        this.fecha = fecha;
    }

    public String getToken() {
        return token;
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
