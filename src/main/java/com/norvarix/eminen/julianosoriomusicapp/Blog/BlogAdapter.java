/*
 * Fills a RecyclerView from a list of BlogCard items. Each row shows an image loaded with Glide, a
 * title and a date, and tapping the card opens DetalleBlog with the item's image, title,
 * description and date as extras. The adapter reads the list it was given directly, so swap is the
 * way to change the rows and tell the view to redraw. MyViewHolder looks up the four row views
 * once, when the row is inflated.
 */
package com.norvarix.eminen.julianosoriomusicapp.Blog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarix.eminen.julianosoriomusicapp.DetalleBlog;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; binding and getItemCount read it directly, so it must be
     * non-null before the view asks for the item count.
     */
    private ArrayList<BlogCard> blogCard;
    private Context context;

    public BlogAdapter (Context context, ArrayList<BlogCard> blogCard){
        this.context = context;
        this.blogCard = blogCard;
    }
    /**
     * When a list already exists, its contents are replaced in place. The same list object stays
     * shared with whoever passed it to the constructor. A null list is replaced by the argument,
     * and the held list itself is kept as it is.
     */
    public void swap(ArrayList blogCard){
        // When the held list itself is passed in, control goes to the else branch, because
        // clearing it first would empty the source before addAll could copy from it.
        if(this.blogCard != null && this.blogCard != blogCard){
            this.blogCard.clear();
            this.blogCard.addAll(blogCard);
        }else {this.blogCard = blogCard;}
        // Reports a change to every row, so all visible rows are bound again.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row layout's root layout params are not resolved against
        // the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_blog, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The item's image value is appended to a fixed base URL, so it must be a path relative to
        // that host.
        Glide.with(context).load("http://musicsite.example/"+blogCard.get(position).getImagen()).into(holder.imageBlog);
        holder.titleBlog.setText(blogCard.get(position).getTitulo().toString());
        holder.fechaBlog.setText(blogCard.get(position).getFecha().toString());

        // A new listener is set on each bind, so a recycled holder opens the item it is now
        // showing, at the position captured here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetalleBlog.class);
                intent.putExtra("imagen", blogCard.get(position).getImagen());
                intent.putExtra("titulo", blogCard.get(position).getTitulo());
                intent.putExtra("descripcion", blogCard.get(position).getDescripcion());
                intent.putExtra("fecha", blogCard.get(position).getFecha());
                // The adapter's context may not be an Activity, and starting an activity from a
                // non-Activity context without NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blogCard.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageBlog;
        TextView titleBlog, fechaBlog;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageBlog = itemView.findViewById(R.id.imagenBlog);
            titleBlog = itemView.findViewById(R.id.tituloBlog);
            fechaBlog = itemView.findViewById(R.id.fechaBlog);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }


}
