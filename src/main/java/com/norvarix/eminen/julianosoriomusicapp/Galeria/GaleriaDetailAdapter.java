/*
 * Shows an album's pictures one per row, each an image that Glide loads from the picture's guid.
 * swap changes the data in place and redraws.
 */
package com.norvarix.eminen.julianosoriomusicapp.Galeria;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

/**
 * A row per picture of the chosen album, showing the image at its guid. Its constructor takes the
 * same arguments as GaleriaAdapter's; a picture has no tap, so the manager and the list go unused.
 */
public class GaleriaDetailAdapter extends RecyclerView.Adapter<GaleriaDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GaleriadetailModel> imagenes;

    public GaleriaDetailAdapter(Context context, ArrayList<GaleriadetailModel> imagenes, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.imagenes = imagenes;
    }

    /**
     * Same rule as GaleriaAdapter.swap: a different list is copied into the kept one. The kept
     * list itself is left alone, since clearing it first would also empty the source and leave no
     * rows.
     */
    public void swap(ArrayList datas) {
        if (imagenes != null && imagenes != datas) {
            imagenes.clear();
            imagenes.addAll(datas);
        } else {
            imagenes = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_galeria_detalle, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the guid is read; post_mime_type plays no part in showing the picture.
        Glide.with(context).load(imagenes.get(position).getGuid()).into(holder.imagen);
    }

    @Override
    public int getItemCount() {
        return imagenes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imagen;

        public MyViewHolder(View itemView) {
            super(itemView);
            imagen = itemView.findViewById(R.id.imagenDetalleGaleria);
        }
    }
}
