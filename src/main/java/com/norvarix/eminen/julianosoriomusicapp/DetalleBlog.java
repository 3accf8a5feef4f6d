/*
 * Fills the blog detail layout from the extras of the intent that started it. Title, text and date
 * go straight into their TextViews, and Glide fetches the picture into the ImageView from the
 * site's base address joined to the imagen path.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One blog entry, from the extras that BlogAdapter puts: imagen, titulo, descripcion and fecha.
 */
public class DetalleBlog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_blog);
        // The intent must carry extras: getExtras gives null without any, and every line below
        // reads from them.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tituloDetalleBlog)).setText(extras.getString("titulo"));
        ((TextView) findViewById(R.id.descripcionDetalleBlog)).setText(extras.getString("descripcion"));
        ((TextView) findViewById(R.id.fechaDetalleBlog)).setText(extras.getString("fecha"));
        // The same base address that BlogAdapter loads the card's image from.
        Glide.with(this).load("http://musicsite.example/" + extras.getString("imagen"))
                .into((ImageView) findViewById(R.id.imagenDetalleBlog));
    }
}
