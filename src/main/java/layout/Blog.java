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
import com.norvarix.eminen.julianosoriomusicapp.Blog.BlogAdapter;
import com.norvarix.eminen.julianosoriomusicapp.Blog.BlogCard;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists blog entries fetched as a JSON array from the band site and shows them in a
 * RecyclerView.
 */
public class Blog extends Fragment {



    private static final String url = "http://bandsite.example/blogAndroid";
    private ArrayList<BlogCard> dataBlog;
    private BlogAdapter adapter;
    RequestQueue requestQueue;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;



    public Blog() {

        // The list lives as long as the fragment object, and the adapter built in show() wraps
        // this same list, so entries added by the response reach the adapter without rebuilding
        // it.
        dataBlog = new ArrayList<>();

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_blog, container, false);

        requestQueue= Volley.newRequestQueue(getActivity().getApplicationContext());

        progressDialog=new ProgressDialog(getContext());

        progressDialog.setMessage("Cargando blogs");

        // The dialog stays up until the success or the error listener dismisses it.
        progressDialog.show();

        show(vista);

        return vista;
    }

    public void show(View vista){

        recyclerView = vista.findViewById(R.id.listaBlog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new BlogAdapter(getContext(),dataBlog);

        recyclerView.setAdapter(adapter);
        adapter.swap(dataBlog);

        JsonArrayRequest solicitud = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                progressDialog.dismiss();

                // An entry missing any of the four keys throws, shows a toast and is skipped. The
                // loop goes on, so one bad entry does not empty the list. The answer replaces what
                // the list held, as the list outlives the view.
                dataBlog.clear();
                for (int i = 0; i<response.length(); i++){

                    try {
                        JSONObject obj = response.getJSONObject(i);
                        String image = obj.getString("imagen");
                        String title = obj.getString("titulo");
                        String date = obj.getString("fecha");
                        String description = obj.getString("descripcion");


                        // The constructor takes description, title, image, date, which is not the
                        // order the keys are read above.
                        dataBlog.add(new BlogCard(description, title, image, date));


                    }catch (JSONException e){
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
                // On failure only the dialog is closed, and no message is shown.
                progressDialog.dismiss();
            }
        });

        requestQueue.add(solicitud);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's queue goes with it, so its dispatcher threads don't pile up.
        requestQueue.stop();
    }
}
