/*
 * Shows the poems found for the poet_codigo it sends, in a RecyclerView, newest first.
 * onCreateView stores the fragment manager, binds the list and builds the request sender and
 * progress dialog. Then mostrarlistado attaches a PoemasAdapter over listadototal and sends the
 * POST. Fragment and adapter hold that same list object, so the response callback only refills it
 * in place, sorts it with byDate and notifies the adapter.
 */
package layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.norvarix.eminen.julianosoriomusicapp.R;
import com.norvarix.eminen.julianosoriomusicapp.SendVolley;
import com.norvarix.eminen.julianosoriomusicapp.VolleyCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Poemas extends Fragment{
    PoemasAdapter poemasAdapter;
    RecyclerView listapoemas;
    ProgressDialog progressDialog;
    SendVolley jsonSendVolley;
    private static final String URL = "https://poetry-site.example/movil.php?ws=mis_publicaciones";
    /**
     * Handed to PoemasAdapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep the old list.
     */
    ArrayList<PoemasModel> listadototal=new ArrayList<>();
    FragmentManager fragmentManager;


    /**
     * Orders poems by their yyyy-MM-dd publication date, newest first. For example, "2020-03-01"
     * against "2020-02-28" returns -1, so the March poem sorts first. Poems from the same day
     * compare as 0 and keep their order. An empty or malformed date counts as the oldest.
     */
    static final Comparator<PoemasModel> byDate = new Comparator<PoemasModel>() {
        // DateFormat.parse(String) ignores text after the match, so "2020-03-01 10:30" parses as
        // midnight of that day and same-day entries tie.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public int compare(PoemasModel lhs, PoemasModel rhs) {

            Date lf, rh;
            lf = rh =new Date(0);

            try {
                lf = sdf.parse(lhs.getPub_fechaPublicacion());
            } catch (ParseException e) {
               e.printStackTrace();
            }
            try {
                rh = sdf.parse(rhs.getPub_fechaPublicacion());
            } catch (ParseException e) {
               e.printStackTrace();
            }

            // newest first
            return rh.compareTo(lf);
        }
    };

    public Poemas newInstance(){
        return new Poemas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                fragmentManager = getFragmentManager();
                View view=inflater.inflate(R.layout.fragment_poemas, container,false);
            // Must run before mostrarlistado, which uses listapoemas and, through
            // solicitarmispublicaciones, jsonSendVolley and progressDialog.
            inicializarvariables(view);
                mostrarlistado();
        return view;
    }

    private void inicializarvariables(View view) {
        listapoemas=view.findViewById(R.id.listaPoemas);
        jsonSendVolley=new SendVolley(getContext().getApplicationContext(),URL);
        progressDialog= new ProgressDialog(getContext());
    }
    /**
     * Sends the code as JSON in the "data" header and keeps only entries whose pub_categoria is
     * "Poema". Results replace what listadototal held, as the list outlives the view.
     */
    public  void solicitarmispublicaciones() throws JSONException {
        JSONObject postparam= new JSONObject();
        try {
            // The same code "70" is also written into every PoemasModel as poet_codigo, so the two
            // must change together.
            postparam.put("poet_codigo","70");
            jsonSendVolley.addHeader("data", String.valueOf(postparam));
            progressDialog.setMessage("Cargando  Publicaciones");
            progressDialog.show();
            jsonSendVolley.executeRequest(Request.Method.POST, new VolleyCallback() {
                @Override
                public void getResponse(String result) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Reads "data" as text and parses that as an array. If either step fails,
                        // the catch skips clear(), so the previous list stays shown.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        listadototal.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Only the "Poema" case adds an entry, and any other category falls
                            // through the switch and is skipped. A missing field in one entry
                            // throws out of the loop, leaving the entries added so far unsorted
                            // and the adapter not notified.
                            switch (jsonObject1.getString("pub_categoria")) {
                                case "Poema":
                                    PoemasModel data = new PoemasModel(jsonObject1.getString("pub_titulo"),
                                        jsonObject1.getString("pub_contenido"), jsonObject1.getString("pub_estado")
                                        , jsonObject1.getString("pub_categoria"), jsonObject1.getString("pub_codigo"),
                                        "70", jsonObject1.getString("pub_fechaPublicacion"));
                                    listadototal.add(data);
                                    break;
                            }


                        }

                        // Sorting must finish before the notify, since the adapter reads the
                        // shared list directly when it next binds.
                        Collections.sort(listadototal, byDate);
                        poemasAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void getErrorVolley(VolleyError errorVolley) {
                    // Only the dialog is closed. listadototal and the adapter keep their previous
                    // content.
                    progressDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void mostrarlistado() {
        listapoemas.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listapoemas.setHasFixedSize(true);
        // Created before the request starts, because the response callback calls
        // poemasAdapter.notifyDataSetChanged() and would fail on a null adapter.
        poemasAdapter = new PoemasAdapter(getActivity().getApplicationContext(),listadototal, listapoemas,fragmentManager);
        listapoemas.setAdapter(poemasAdapter);
        // Passes the adapter's own list back, so swap takes its else branch and only notifies, and
        // nothing is cleared.
        poemasAdapter.swap(listadototal);
        try {
            solicitarmispublicaciones();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        poemasAdapter.notifyDataSetChanged();
    }
}
