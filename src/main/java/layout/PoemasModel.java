/*
 * Holds one publication as strings, with a getter and setter for each field. Poemas fills seven of
 * them through the constructor from its JSON response, and byDate reads the date for sorting.
 * PoemasAdapter reads title, date, content and cover path.
 */
package layout;

public class PoemasModel {

    /**
     * Every field except pub_fechaPublicacion starts as an empty string, so getters for fields
     * never set return "" rather than null.
     */
    String titulo="";
    String subtitulo="";
    String texto="";
    String pub_contenido="";
    String pub_imgPortada="";
    String pub_comentarios="";
    String pub_likes="";
    String poet_codigo="";
    String estado="";
    String categoria="";
    String pub_codigo="";
    /**
     * Kept apart from pub_likes, and neither setter touches the other's field.
     */
    String likes="";
    /**
     * No default, so it is null until the constructor or setter assigns it. byDate parses it with
     * yyyy-MM-dd, so it should hold a date in that form.
     */
    String pub_fechaPublicacion;

    /**
     * Parameter names differ from field names: pub_estado goes to estado and pub_categoria to
     * categoria. subtitulo, texto, pub_imgPortada, pub_comentarios, pub_likes and likes keep their
     * initial empty strings.
     */
    public PoemasModel(String titulo, String pub_contenido, String pub_estado, String pub_categoria, String pub_codigo, String poet_codigo, String pub_fechaPublicacion) {
        this.titulo=titulo;
        this.pub_contenido=pub_contenido;
        this.estado=pub_estado;
        this.categoria=pub_categoria;
        this.pub_codigo=pub_codigo;
        this.poet_codigo=poet_codigo;
        this.pub_fechaPublicacion=pub_fechaPublicacion;

    }

    public String getPub_fechaPublicacion() {
        return pub_fechaPublicacion;
    }

    public void setPub_fechaPublicacion(String pub_fechaPublicacion) {
        this.pub_fechaPublicacion = pub_fechaPublicacion;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getPub_codigo() {
        return pub_codigo;
    }

    public void setPub_codigo(String pub_codigo) {
        this.pub_codigo = pub_codigo;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getPub_contenido() {
        return pub_contenido;
    }

    public void setPub_contenido(String pub_contenido) {
        this.pub_contenido = pub_contenido;
    }

    public String getPub_imgPortada() {
        return pub_imgPortada;
    }

    public void setPub_imgPortada(String pub_imgPortada) {
        this.pub_imgPortada = pub_imgPortada;
    }

    public String getPub_comentarios() {
        return pub_comentarios;
    }

    public void setPub_comentarios(String pub_comentarios) {
        this.pub_comentarios = pub_comentarios;
    }

    public String getPub_likes() {
        return pub_likes;
    }

    public void setPub_likes(String pub_likes) {
        this.pub_likes = pub_likes;
    }

    public String getPoet_codigo() {
        return poet_codigo;
    }

    public void setPoet_codigo(String poet_codigo) {
        this.poet_codigo = poet_codigo;
    }
}
