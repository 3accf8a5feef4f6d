/*
 * Fragment that fetches gallery categories from a web service and lists only those that have a
 * thumbnail. onCreateView finds the views and builds the SendVolley client and the dialog, then
 * mostrarlistado wires an empty list into the adapter and starts the request. The callback later
 * appends to that same list object and notifies the adapter, so the list shared with the adapter
 * must not be replaced. A progress dialog covers the wait and is dismissed on both success and
 * error.
 */
package layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.norvarix.eminen.julianosoriomusicapp.Galeria.GaleriaAdapter;
import com.norvarix.eminen.julianosoriomusicapp.Galeria.GaleriaModel;
import com.norvarix.eminen.julianosoriomusicapp.R;
import com.norvarix.eminen.julianosoriomusicapp.SendVolley;
import com.norvarix.eminen.julianosoriomusicapp.VolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Galeria extends Fragment {
    public GaleriaAdapter adapatador;
    private static final String URL = "https://musica-sitio.example/movil.php?ws=galeria";
    ArrayList<GaleriaModel> listadototal;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private GridLayoutManager lLayout;
    SendVolley jsonSendVolley;
    FragmentManager fragmentManager;

    /**
     * Returns a fresh fragment with no arguments and reads no state from the instance it is called
     * on.
     */
    public Galeria newInstance() {
        return new Galeria();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_galeria, container, false);
        fragmentManager = getFragmentManager();
        getActivity().setTitle("Galeria de Imagenes");
        inicializarvariables(rootView);
        mostrarlistado();
        return rootView;
    }

    private void inicializarvariables(View rootView) {
        recyclerView = rootView.findViewById(R.id.listadocard);
        jsonSendVolley = new SendVolley(getContext().getApplicationContext(), URL);
        progressDialog = new ProgressDialog(getActivity());
    }


    /**
     * listadototal is created anew here and handed to the adapter before any data exists. The rows
     * are added later in the request callback, which notifies the adapter itself, so the notify at
     * the end of this method finds the list empty.
     */
    private void mostrarlistado() {
        listadototal = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        adapatador = new GaleriaAdapter(getActivity().getApplicationContext(), listadototal, fragmentManager, recyclerView);
        recyclerView.setAdapter(adapatador);
        adapatador.swap(listadototal);
        try {
            solicitargaleria();
        } catch (JSONException e) {
            Log.i("error", e.getMessage());
            e.printStackTrace();
        }
        adapatador.notifyDataSetChanged();


    }

    /**
     * Shows the dialog and then sends a GET through SendVolley. The callback appends to
     * listadototal without clearing it, so each call adds to what is already listed.
     */
    public void solicitargaleria() throws JSONException {
        progressDialog.setMessage("Cargando  Galeria");
        progressDialog.show();
        
        jsonSendVolley.executeRequestsinmethods(Request.Method.GET, new VolleyCallback() {
            @Override
            public void getResponse(String strreponse) {
                progressDialog.dismiss();
                Log.i("json", strreponse);

                try {
                    // The reply is an object whose "categories" value is turned into text by
                    // getString and then parsed as an array, and each element is one category.
                    JSONObject response = new JSONObject(strreponse);
                    JSONArray array = new JSONArray(response.getString("categories"));

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject fila = array.getJSONObject(i);

                        boolean hasPost;
                        JSONObject posts = new JSONObject();
                        // A missing thumbnail reads as the text "null", and such entries are
                        // skipped. Otherwise the thumbnail text is parsed as an object, and its
                        // guid, the post title and the post_gallery array form one GaleriaModel.
                        if (!fila.getString("post_thumbnail").equals("null")) {
                            posts = new JSONObject(fila.getString("post_thumbnail"));
                            hasPost = true;
                        } else {
                            hasPost = false;
                        }

                        if (hasPost) {
                            listadototal.add(new GaleriaModel(posts.getString("guid"), fila.getString("post_title"), fila.getJSONArray("post_gallery")));
                        }
                    }
                    adapatador.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void getErrorVolley(VolleyError error) {

                // On error only the dialog is closed, and the list stays as it was.
                progressDialog.dismiss();
            }
        });


    }


}
