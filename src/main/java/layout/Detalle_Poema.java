/*
 * Shows one poem and the poet who wrote it. The poem's title, HTML text and cover name come from
 * the shared Singletondata instance and are drawn at once by cargardata. The poet's photo, name
 * and alias come from a POST sent through SendVolley and are filled in its callback.
 * inicializarvariable has to run first, since it finds the views and creates the sender and
 * progress dialog that the request uses. The toolbar's up arrow swaps the container back to a
 * Poemas fragment.
 */
package layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvarix.eminen.julianosoriomusicapp.MainActivity;
import com.norvarix.eminen.julianosoriomusicapp.R;
import com.norvarix.eminen.julianosoriomusicapp.SendVolley;
import com.norvarix.eminen.julianosoriomusicapp.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Detalle_Poema extends Fragment {

    FragmentManager fragmentManager;
    Poemas poemas;
    Singletondata singletondata;

    TextView detalletitulo;
    WebView texto;
    ImageView imagen;
    ImageView thumbnailpoetadetalle;
    TextView nombrepoeta;
    TextView aliaspoeta;
    TextView numerocomentarios;

    /**
     * Shown while the poet request is pending; both callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    SendVolley jsonsend;

    String name="";

    public Detalle_Poema() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_detalle__poema, container, false);

        fragmentManager=getFragmentManager();

        poemas= new Poemas().newInstance();
        singletondata=Singletondata.getInstance();

        Toolbar toolbar = v.findViewById(R.id.toolbarpoemasdetallepoeta);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        //PONER EL TEXTO EN EL Toolbar
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Poema");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(poemas, fragmentManager);
            }
        });


        // Order matters: jsonsend and progressDialog stay null until this runs.
        inicializarvariable(v);



        try {
            solicitardatapoeta();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Does not wait for the poet request; it reads only Singletondata, so the poem shows while
        // the poet data loads.
        cargardata();

        return v;
    }

    public void inicializarvariable(View v) {

        detalletitulo = v.findViewById(R.id.detalletitulopoeta);
        texto=v.findViewById(R.id.web_viewpoeta);
        imagen= v.findViewById(R.id.detalleimagenpoeta);
        thumbnailpoetadetalle=v.findViewById(R.id.thumbnailpoetadetallepoeta);
        nombrepoeta=v.findViewById(R.id.nombrepoetadetallepoeta);
        aliaspoeta=v.findViewById(R.id.aliaspoetadetallepoeta);

        jsonsend=new SendVolley(getContext().getApplicationContext(),
                "https://verses-portal.example/movil.php?ws=consultar_poeta");

        progressDialog=new ProgressDialog(getContext());
    }

    /**
     * Sends {"poet_codigo":"70"} as JSON text under the header key "data"; the code is fixed, so
     * every poem shows the same poet.
     */
    public void solicitardatapoeta() throws JSONException {
        JSONObject data= new JSONObject();
        try {
            data.put("poet_codigo","70");
            jsonsend.addHeader("data",String.valueOf(data));
            progressDialog.setMessage("Cargando Información poeta");
            progressDialog.show();

            jsonsend.executeRequest(Request.Method.POST, new VolleyCallback() {
                @Override
                public void getResponse(String result) {
                    progressDialog.dismiss();
                    // The fragment may have left its activity before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject objresult= new JSONObject(result);
                        // The "data" field is read as a string and parsed again, so this works
                        // whether the server sends a nested object or JSON text.
                        JSONObject objdata= new JSONObject(objresult.getString("data"));

                        if(objdata.getString("poet_foto").contains("cloud")){
                            Glide.with(getActivity())
                                    .load("https://verses-portal.example/"+objdata.getString("poet_foto"))
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(thumbnailpoetadetalle);
                        } else {
                            Glide.with(getActivity().getApplicationContext())
                                    .load("https://verses-portal.example/cloud/"+objdata.getString("poet_foto"))
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(thumbnailpoetadetalle);
                        }
                        nombrepoeta.setText(objdata.getString("poet_nombre"));
                        aliaspoeta.setText(objdata.getString("poet_nick"));

                    } catch (JSONException ejson) {
                        // A reply that is not JSON or lacks a key leaves the poet fields as they
                        // were.
                        ejson.printStackTrace();
                    }
                }
                @Override
                public void getErrorVolley(VolleyError error) {
                    // On a network error only the dialog closes; the poet fields stay as the
                    // layout set them.
                    progressDialog.dismiss();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void cargardata() {

        detalletitulo.setText(singletondata.getTitulo());
        texto.getSettings().setLoadsImagesAutomatically(true);
        // The poem's HTML is rendered with JavaScript off and a null base URL.
        texto.getSettings().setJavaScriptEnabled(false);
        texto.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        texto.getSettings().setLoadsImagesAutomatically(true);
        texto.loadDataWithBaseURL(null, singletondata.getTexto(),"text/html","utf-8", null);
        // A null or empty cover name hides the image with GONE, so it takes no space; otherwise
        // the name is appended to the covers folder, so "a.jpg" loads .../portadasPoemas/a.jpg.
        if (singletondata.getImagenportada() != null && !singletondata.getImagenportada().equals("")){
            imagen.setVisibility(View.VISIBLE);
            Glide.with(getActivity().getApplicationContext())
                    .load("https://verses-portal.example/cloud/views/assets/images/portadasPoemas/"+singletondata.getImagenportada())
                    .into(imagen);
        }else {
            imagen.setVisibility(View.GONE);
        }

    }

    private void cambiodefragment(Fragment fragment, FragmentManager fragmentManager) {

        // Same swap as the gallery's: it acts only when the target is not yet added, replacing
        // whatever R.id.container holds.
        if (!fragment.isAdded()) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(new Detalle_Poema());
            ft.replace(R.id.container, fragment);
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();

        }

    }

}
