/*
 * Shows an about section whose quote, two paragraphs and image come from a JSON array fetched over
 * HTTP. onCreateView builds a Volley queue and progress dialog, binds the four views, then show()
 * queues a GET. The response listener fills the views and loads the image with Glide, and either
 * listener closes the dialog. onDestroyView stops the queue.
 */
package layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SobreMi extends Fragment {
    TextView fraseS,parrafo1S,parrafo2S;
    ImageView imagenS;
    private static final String URL ="http://music-site.example/?c=pagina&a=loadSobre";
    private ArrayList<String> dataSobre=new ArrayList<>();
    RequestQueue requestQueue;
    ProgressDialog progressDialog;

    public SobreMi() {
        // Requires empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Creates a new queue each time the view is created, and stops it when the view is
        // destroyed. It is built on the application context, so it does not hold the activity.
        requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        progressDialog= new ProgressDialog(getContext());
        progressDialog.setMessage("Cargando información");
        // Shown before the layout is inflated. Both listeners dismiss it.
        progressDialog.show();
        View view =inflater.inflate(R.layout.fragment_sobre_mi, container, false);
        fraseS=view.findViewById(R.id.fraseS);
        parrafo1S=view.findViewById(R.id.parrafo1);
        parrafo2S=view.findViewById(R.id.parrafo2);
        imagenS=view.findViewById(R.id.imagens);
        show();
        return view;
    }
    public void show (){
        // A JsonArrayRequest given only a URL uses GET and expects a top-level JSON array. A body
        // that does not parse reaches the error listener.
        JsonArrayRequest jsonrequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        // The fragment may have left its activity before the answer came.
                        if (getContext() == null) {
                            return;
                        }
                        // An empty array changes nothing, so the views keep whatever the layout
                        // gives them.
                        if(response.length()>0){
                            // Every entry writes the same four views, so with several entries the
                            // last one's text stays. Glide's later into() call on imagenS replaces
                            // the earlier load.
                            for(int i=0;i<response.length();i++) {
                                try {
                                    // All four fields are read before any view is set. An entry
                                    // missing one of them throws before changing anything, and the
                                    // loop moves on to the next entry.
                                    JSONObject jsonObject=response.getJSONObject(i);
                                    String rutaimagen=jsonObject.getString("sob_ruta");
                                    String frase=jsonObject.getString("sob_frase");
                                    String parrafo1=jsonObject.getString("sob_parrafo1");
                                    String parrafo2=jsonObject.getString("sob_parrafo2");

                                    // Wraps the phrase in literal double quotes, so Hola is shown
                                    // as "Hola".
                                    fraseS.setText("\""+frase+"\"");
                                    parrafo1S.setText(parrafo1);
                                    parrafo2S.setText(parrafo2);
                                    // Relies on the getContext() check above. The sob_ruta value
                                    // is appended to a fixed folder URL.
                                    Glide.with(getContext())
                                            .load("http://music-site.example/views/assets/img/sobre/"+rutaimagen)
                                            .into(imagenS);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the dialog is closed. The views keep their layout content and
                        // nothing is retried.
                        progressDialog.dismiss();
                    }
                });
        requestQueue.add(jsonrequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's queue goes with it, so its dispatcher threads don't pile up.
        requestQueue.stop();
    }


}
