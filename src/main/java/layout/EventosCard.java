/*
 * Keeps one event's seven texts exactly as passed in; only the name, the address and the start
 * date can be read back.
 */
package layout;

/**
 * One event as the band site sends it. Dates are day-month-year texts joined by "-".
 */
public class EventosCard {
    /**
     * Dates and hours stay text; nothing here parses or checks them.
     */
    private String nombre, direccion, descripcion, fechaInicio, horaInicio, fechaFin, horaFin;

    public EventosCard(String nombre, String direccion, String descripcion, String fechaInicio,
                       String horaInicio, String fechaFin, String horaFin) {
        this.nombre = nombre;
        this.direccion = direccion;
        this.descripcion = descripcion;
        this.fechaInicio = fechaInicio;
        this.horaInicio = horaInicio;
        this.fechaFin = fechaFin;
        this.horaFin = horaFin;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }
}
