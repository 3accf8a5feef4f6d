/*
 * Home screen fragment whose six cards each open one section fragment in R.id.container. The
 * section fragments are created on every onCreateView and reused for every click until then, so
 * returning to a section shows the same instance. cambiodefragment does the swap and skips a
 * fragment that is already added.
 */
package layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarix.eminen.julianosoriomusicapp.R;

public class Home extends Fragment {
    CardView imagen1, imagen2, imagen3, imagen4, imagen5, imagen6;
    PlayerList playerList;
    Eventos eventos;
    Blog blog;
    SobreMi sobreMi;
    Poemas poemas;
    Galeria galeria;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    public Home() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All swaps go through the manager that holds Home itself, not a child manager.
        fragmentManager = getFragmentManager();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        inicializarvariables(view);
        // The instances are kept in fields so that repeated clicks pass the same object and
        // isAdded can tell whether it is already placed.
        playerList = new PlayerList();
        eventos = new Eventos();
        blog = new Blog();
        sobreMi = new SobreMi();
        poemas = new Poemas();
        galeria= new Galeria();
        manejodebotones();
        return view;
    }

    private void manejodebotones() {

        imagen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(playerList);

            }
        });

        imagen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              cambiodefragment(sobreMi);

            }
        });
        imagen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(blog);


            }
        });
        imagen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(eventos);
            }
        });
        imagen5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(poemas);
            }
        });
        imagen6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiodefragment(galeria);
            }
        });
    }

    private void inicializarvariables(View view) {
        imagen1 = view.findViewById(R.id.imagecard1);
        imagen2 = view.findViewById(R.id.imagecard2);
        imagen3 = view.findViewById(R.id.magencard3);
        imagen4 = view.findViewById(R.id.imagecard4);
        imagen5=view.findViewById(R.id.imagencard5);
        imagen6=view.findViewById(R.id.imagecard6);

    }

    /**
     * Runs only when the fragment is not already added, so tapping the card of the section on
     * screen does nothing. replace puts the fragment in R.id.container in place of what is there.
     * No back stack entry is added.
     */
    private void cambiodefragment(Fragment fragment) {
                if (!fragment.isAdded()) {

                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(new Poemas().newInstance());
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.detach(fragment);
                    fragmentTransaction.attach(fragment);
                    // commit is queued and runs later on the main thread, so the swap has not
                    // happened when this method returns. It throws if the activity's state has
                    // already been saved.
                    fragmentTransaction.commit();
                }

    }
}
