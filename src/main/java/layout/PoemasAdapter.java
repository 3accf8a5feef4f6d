/*
 * Binds PoemasModel entries to cards showing title and date, with a spring slide-in animation, and
 * opens a detail fragment when a card is tapped. The list comes from the caller by reference, and
 * swap refills it in place. A tap copies the poem's title, content and cover path into the shared
 * Singletondata. It then puts Detalle_Poema into R.id.container through the fragment manager
 * passed in.
 */
package layout;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarix.eminen.julianosoriomusicapp.R;
import com.zach.salman.springylib.springyRecyclerView.SpringyAdapterAnimationType;
import com.zach.salman.springylib.springyRecyclerView.SpringyAdapterAnimator;

import java.util.ArrayList;

public class PoemasAdapter extends RecyclerView.Adapter<PoemasAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list, not a copy. Poemas refills it and only calls notifyDataSetChanged, and
     * getItemCount needs it non-null.
     */
    private ArrayList<PoemasModel> poemas;
    private SpringyAdapterAnimator mAnimator;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    Singletondata singletondata;


    public PoemasAdapter(Context c, ArrayList<PoemasModel> poemas, RecyclerView recyclerView,FragmentManager fragmentManager) {
        this.context = c;
        this.poemas = poemas;
        this.fragmentManager=fragmentManager;
        singletondata = Singletondata.getInstance();
        // Bound to the same RecyclerView the adapter is set on. Every created and bound item view
        // is passed to it below.
        mAnimator = new SpringyAdapterAnimator(recyclerView);
        mAnimator.setSpringAnimationType(SpringyAdapterAnimationType.SLIDE_FROM_LEFT);
        mAnimator.addConfig(85,15);
    }
    /**
     * Refills the held list in place, so anyone sharing it sees the new content. A null list is
     * replaced by the argument, and the held list itself is kept as it is.
     */
    public void swap(ArrayList datas){
        // If poemas and datas are the same object, clearing first would empty both, so that case
        // goes to the else branch.
        if (poemas!=null && poemas!=datas) {
            poemas.clear();
            poemas.addAll(datas);
        }else{
            poemas=datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lista_poemas, parent, false);
        } else {
            v=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lista_poemas, parent, false);
        }
        mAnimator.onSpringItemCreate(v);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.titulo.setText(poemas.get(position).getTitulo());
        // Shows the pub_fechaPublicacion text as received, not a reformatted date.
        holder.fecha.setText(poemas.get(position).getPub_fechaPublicacion());

        holder.cardViewE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Detalle_Poema detallePoema = new Detalle_Poema();
                // Singletondata is the only channel here. Detalle_Poema is built with no
                // arguments, and these three values are set before the transaction commits.
                singletondata.setTitulo(poemas.get(position).getTitulo());
                singletondata.setTexto(poemas.get(position).getPub_contenido());
                singletondata.setImagenportada(poemas.get(position).getPub_imgPortada());
                cambiodefragment(detallePoema);
            }
        });


        mAnimator.onSpringItemBind(holder.itemView, position); // Animation
    }

    private void cambiodefragment(Fragment fragment) {
        // Only a fragment not yet added is committed, and the new Detalle_Poema from the click
        // handler always passes this check. The transaction replaces the content of R.id.container
        // and is committed without addToBackStack.
        if (!fragment.isAdded() ) {
            fragmentTransaction  = fragmentManager.beginTransaction();
            fragmentTransaction .remove(new Poemas().newInstance());
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);

            fragmentTransaction .commit();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it follows Poemas' refill even before notify is called.
        return poemas.size();
    }
//Mostrar datos en pantalla
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titulo,textocorto,fecha;
        CardView cardViewE;

        public MyViewHolder(View itemView) {
            super(itemView);
            titulo = itemView.findViewById(R.id.titulopoema);
            fecha=itemView.findViewById(R.id.fechapoema);
            cardViewE=itemView.findViewById(R.id.cardView);

        }
    }
}
