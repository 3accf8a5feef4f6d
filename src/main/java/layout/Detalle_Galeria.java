/*
 * Shows a scrollable list of gallery items read from the shared Singletondata instance, which this
 * fragment only reads and never writes. onCreateView sets up the toolbar, finds the RecyclerView,
 * then builds the list, so the view lookup must come before the list is filled. Each entry of the
 * shared array becomes one GaleriadetailModel, and the toolbar's up arrow swaps the container back
 * to a Galeria fragment.
 */
package layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarix.eminen.julianosoriomusicapp.Galeria.GaleriaDetailAdapter;
import com.norvarix.eminen.julianosoriomusicapp.Galeria.GaleriadetailModel;
import com.norvarix.eminen.julianosoriomusicapp.MainActivity;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Detalle_Galeria extends Fragment {

    FragmentManager fragmentManager;
    /**
     * Target of the up arrow, created anew each time the view is built and reused on every tap.
     */
    Galeria galeria;

    Singletondata singletondata;
    private RecyclerView recyclerView;

    ArrayList<GaleriadetailModel> listadototal;
    public GaleriaDetailAdapter adapatador;

    public Detalle_Galeria() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detalle__galeria,container,false);
        fragmentManager=getFragmentManager();
        getActivity().setTitle("Galeria de Imagenes");
        galeria= new Galeria().newInstance();

        singletondata=Singletondata.getInstance();

        // The casts require the host activity to be MainActivity; this toolbar then serves as the
        // activity's action bar while this view is shown.
        Toolbar toolbar = v.findViewById(R.id.toolbardetallegaleria);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Galeria");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(galeria,fragmentManager);
            }

        });
        inicializarvariables(v);

        mostrarlistado();

        return v;
    }

    /**
     * Must run before mostrarlistado, which uses recyclerView.
     */
    private void inicializarvariables(View v) {

        recyclerView =v.findViewById(R.id.listadocard);
    }

    private void mostrarlistado() {

            try {

                Log.i("data2",singletondata.getArreglo().toString());

                // A fresh list on each call, so entries from an earlier view are not kept; the
                // adapter is handed this same list object.
                listadototal=new ArrayList<>();

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

                recyclerView.setHasFixedSize(true);

                adapatador=new GaleriaDetailAdapter(
                        getActivity().getApplicationContext(),
                        listadototal,
                        fragmentManager,
                        recyclerView);

                recyclerView.setAdapter(adapatador);
                adapatador.swap(listadototal);

                // One try wraps the whole loop, so the first entry missing "guid" or
                // "post_mime_type" ends it there and the notify below is not reached.
                for (int i=0;i<singletondata.getArreglo().length();i++){

                    JSONObject object= singletondata.getArreglo().getJSONObject(i);

                    listadototal.add(
                            new GaleriadetailModel(
                                    object.getString("guid"),
                                    object.getString("post_mime_type")
                            )
                    );
                }

                adapatador.notifyDataSetChanged();

            } catch (JSONException e) {
            }
    }

    /**
     * Acts only when the target is not yet added, so repeated taps do not queue more transactions;
     * replace puts it in R.id.container in place of what is there, and commit applies the change
     * later on the main thread.
     */
    private void cambiodefragment(Fragment fragment, FragmentManager fragmentManager){
        if(!fragment.isAdded()){

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(new Detalle_Poema());
            ft.replace(R.id.container,fragment);
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();
        }
    }
}
