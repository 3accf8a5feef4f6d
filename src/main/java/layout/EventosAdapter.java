/*
 * Binds a list of EventosCard items to event cards in a RecyclerView, each row showing a name, an
 * address and a start date split into day, month and year. The list comes from the constructor or
 * swap and is read by position on every bind, so any change to it must be followed by
 * notifyDataSetChanged.
 */
package layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

public class EventosAdapter extends RecyclerView.Adapter<EventosAdapter.MyViewHolder> {
    private ArrayList<EventosCard> eventoCard;
    private Context context;

    public EventosAdapter(Context contextC, ArrayList<EventosCard> eventoCard) {
        this.context = contextC;
        this.eventoCard = eventoCard;
    }

    /**
     * Refills the held list in place, so a caller still holding it sees the change. When the held
     * list is null or is the very same object, the reference is taken instead, because clear would
     * empty the source before addAll. Example: holding [a,b] and swapping in [c] leaves the held
     * list as [c].
     */
    public void swap(ArrayList lista) {
        if (eventoCard != null && eventoCard != lista) {
            eventoCard.clear();
            eventoCard.addAll(lista);
        } else {
            eventoCard = lista;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_eventos, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String fecha = eventoCard.get(position).getFechaInicio();
        // The date needs at least two dashes, since parts 0 to 2 are read below. With a limit of
        // 3, later dashes stay in the last part, so "a-b-c-d" gives a, b and "c-d".
        String[] partes = fecha.split("-", 3);
        holder.nombre.setText(eventoCard.get(position).getNombre().toString());
        holder.direccion.setText(eventoCard.get(position).getDireccion().toString());
        holder.diaInicio.setText(partes[0]);
        // The typeface is loaded from the assets through the constructor's context on every bind,
        // and only the day field uses it.
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), "Anton.ttf");
        holder.diaInicio.setTypeface(typeface);
        holder.mesInicio.setText(partes[1]);
        holder.yearInicio.setText(partes[2]);

    }


    @Override
    public int getItemCount() {
        return eventoCard.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nombre;
        TextView direccion;
        TextView diaInicio;
        TextView mesInicio;
        TextView yearInicio;
        CardView cardViewE;

        public MyViewHolder(View itemView) {
            super(itemView);
            nombre = itemView.findViewById(R.id.tituloEvento);
            direccion = itemView.findViewById(R.id.direccionEvento);
            diaInicio = itemView.findViewById(R.id.diaEvento);
            mesInicio = itemView.findViewById(R.id.mesEvento);
            yearInicio = itemView.findViewById(R.id.yearEvento);
            cardViewE = itemView.findViewById(R.id.cardViewE);

        }
    }


}
