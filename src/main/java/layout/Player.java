/*
 * Holds one song's three texts, set only by the constructor. The fields are package-visible, and
 * the saved songs that Lista returns in SongsTest come back as these objects.
 */
package layout;

/**
 * One song: its title (letra), the path of its mp3 on the site (cancion) and its lyrics
 * (detalle_letra).
 */
public class Player {
    String letra;
    String cancion;
    String detalle_letra;

    public Player(String letra, String cancion, String detalle_letra) {
        this.letra = letra;
        this.cancion = cancion;
        this.detalle_letra = detalle_letra;
    }

    public String getLetra() {
        return letra;
    }

    public String getCancion() {
        return cancion;
    }

    public String getDetalle_letra() {
        return detalle_letra;
    }
}
