/*
 * Shows each gallery category as a card with its title and thumbnail. On a tap it stores that
 * category's picture array in the shared Singletondata, then swaps Detalle_Galeria into the
 * container, which reads the array from there. The array must be set before the swap. swap lets
 * the owner change the list in place and redraw.
 */
package com.norvarix.eminen.julianosoriomusicapp.Galeria;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

import layout.Detalle_Galeria;
import layout.Singletondata;

/**
 * A card per gallery category. A tap puts the category's pictures in Singletondata and
 * Detalle_Galeria in R.id.container.
 */
public class GaleriaAdapter extends RecyclerView.Adapter<GaleriaAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GaleriaModel> categorias;
    private FragmentManager fragmentManager;

    public GaleriaAdapter(Context context, ArrayList<GaleriaModel> categorias, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.categorias = categorias;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A different list is copied into the kept one. The very list already kept is left as it is,
     * since clearing it first would also empty the source and end with no rows. A null kept list
     * simply takes the new one.
     */
    public void swap(ArrayList datas) {
        if (categorias != null && categorias != datas) {
            categorias.clear();
            categorias.addAll(datas);
        } else {
            categorias = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_galeria, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.titulo.setText(categorias.get(position).getTitulo());
        // Each bind starts a new Glide load into the recycled image view, which replaces any load
        // still pending for the row that used this holder before.
        Glide.with(context).load(categorias.get(position).getImagen()).into(holder.imagen);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the transaction, so the array is in place when Detalle_Galeria reads
                // it; position is the one captured at bind time.
                Singletondata.getInstance().setArreglo(categorias.get(position).getGaleria());
                // No back stack entry, so the device's back key, handled by MainActivity, goes to
                // Home rather than to this list.
                fragmentManager.beginTransaction().replace(R.id.container, new Detalle_Galeria()).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categorias.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imagen;
        TextView titulo;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imagen = itemView.findViewById(R.id.imagenGaleria);
            titulo = itemView.findViewById(R.id.tituloGaleria);
            cardView = itemView.findViewById(R.id.cardViewG);
        }
    }
}
