/*
 * Downloads a JSON array of events from a fixed address and lists them in a RecyclerView.
 * onCreateView makes a request queue and shows a progress dialog, then show() attaches an adapter
 * bound to dataEventos and queues the request. The response listener refills that same list and
 * notifies the adapter. Both listeners close the dialog, and onDestroyView stops the queue.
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
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Eventos extends Fragment {


    private static final String url = "http://bandsite.example/eventsAndroid";
    /**
     * Created in the constructor rather than per view, so each new adapter is handed the same list
     * object.
     */
    private ArrayList<EventosCard> dataEventos;
    private EventosAdapter adapter;
    RequestQueue requestQueue;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;


    public Eventos() {

        dataEventos = new ArrayList<>();
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_eventos, container, false);

        // One queue per view, stopped again in onDestroyView.
        requestQueue= Volley.newRequestQueue(getActivity().getApplicationContext());

        progressDialog=new ProgressDialog(getContext());

        progressDialog.setMessage("Cargando eventos");

        // Shown before the request is queued; both listeners dismiss it, so it closes on success
        // or failure.
        progressDialog.show();

        show(vista);

        return vista;
    }

    public void show(View vista){

        recyclerView = vista.findViewById(R.id.listaEventos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter is bound to dataEventos itself, which is why the listener can clear and
        // refill the list and then just notify.
        adapter = new EventosAdapter(getContext(),dataEventos);

        recyclerView.setAdapter(adapter);
        adapter.swap(dataEventos);

        JsonArrayRequest solicitud = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                progressDialog.dismiss();

                // Each event needs all seven keys, including the hyphenated "fecha-inicio",
                // "hora-inicio", "fecha-fin" and "hora-fin". A missing key skips only that event.
                // The answer replaces what the list held, as the list outlives the view.
                dataEventos.clear();
                for (int i = 0; i<response.length(); i++){

                    try {
                        JSONObject obj = response.getJSONObject(i);
                        String name = obj.getString("nombre");
                        String place = obj.getString("direccion");
                        String description = obj.getString("descripcion");
                        String startDate = obj.getString("fecha-inicio");
                        String startTime = obj.getString("hora-inicio");
                        String endDate = obj.getString("fecha-fin");
                        String endTime = obj.getString("hora-fin");

                        // Fields go to EventosCard in the order name, address, description, start
                        // date, start time, end date, end time.
                        dataEventos.add(new EventosCard(name,place,description,startDate,startTime,endDate,endTime));


                    }catch (JSONException e){
                        // The toast shows the exception's toString, that is, its class name and
                        // message.
                        Toast.makeText(getContext().getApplicationContext(), ""+e, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                // Notified once, after the whole array is parsed. An empty array leaves the list
                // empty.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list keeps whatever it held before; closing the dialog is the
                // only visible effect.
                progressDialog.dismiss();
            }
        });

        // Volley delivers both listeners on the main thread, so they may touch views directly.
        requestQueue.add(solicitud);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's queue goes with it, so its dispatcher threads don't pile up.
        requestQueue.stop();
    }
}
