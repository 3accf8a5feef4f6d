/*
 * Fragment that shows the song list. With a connection it loads songs from a web service through a
 * Volley queue; without one it lists songs stored through the injected Lista. listadototal is
 * created once per fragment and shared with PlayerAdapter, so both loaders refill it in place and
 * then notify the adapter. The queue is made per view and stopped in onDestroyView.
 */
package layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;
import com.norvarix.eminen.julianosoriomusicapp.R;
import com.norvarix.eminen.julianosoriomusicapp.Tools;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerList extends Fragment {
    private static final String URL = "http://musica-sitio.example/songsAndroid";
    RecyclerView recyclerlista;
    PlayerAdapter letraAdapter;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    ArrayList<Player> listadototal = new ArrayList<>();
    @Inject
    Lista listadao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player_list, container, false);
        // Injection must come before cargarlocale, which reads listadao.
        JulianosorioMusic.getJulianosorioMusicComponent().inject(this);
        recyclerlista = rootView.findViewById(R.id.listado);
        requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        // The dialog is shown before the connection check. The offline branch closes it at once,
        // and the online one closes it in the request's callbacks.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Cargando canciones");
        progressDialog.show();

        recyclerlista.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        recyclerlista.setHasFixedSize(true);

        // this is passed so that the adapter and its download task can use the fragment's context
        // for dialogs and toasts.
        letraAdapter = new PlayerAdapter(getContext().getApplicationContext(), listadototal, recyclerlista,this);
        recyclerlista.setAdapter(letraAdapter);
        letraAdapter.swap(listadototal);
        if (Tools.isConnected(getActivity())) {
            cargar();
        } else {
            progressDialog.dismiss();
            cargarlocale();
        }

        letraAdapter.notifyDataSetChanged();
        return rootView;
    }

    private void cargarlocale() {

        listadototal.clear();

        // Each stored row is copied into a new Player, and a row that throws is skipped while the
        // rest still load.
        ArrayList<Player> listaaux = listadao.listarplayer();
        for (int i = 0; i < listaaux.size(); i++) {
            try {
                listadototal.add(new Player(listaaux.get(i).getLetra(), listaaux.get(i).getCancion(), listaaux.get(i).detalle_letra));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        letraAdapter.notifyDataSetChanged();
    }

    private void cargar() {
        // An empty reply leaves the current list untouched. Otherwise the list is cleared and
        // rebuilt, and an entry missing any of the three keys is skipped. The JSON fields fill the
        // same three Player constructor slots that cargarlocale fills from stored rows.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();

                if (response.length() > 0) {
                    listadototal.clear();
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject datos = response.getJSONObject(i);
                            String nombre = datos.getString("nombre");
                            String cancion = datos.getString("cancion");
                            String letra = datos.getString("letra");
                            listadototal.add(new Player(nombre, cancion, letra));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    letraAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is closed, and the stored songs are not loaded here.
                progressDialog.dismiss();
            }
        });
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's queue goes with it, so its dispatcher threads don't pile up.
        requestQueue.stop();
    }

}
