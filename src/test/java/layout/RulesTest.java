/*
 * Checks four rules of the app. Lista stores each name once and places a new row after the largest
 * idx in the table. Database.toInt turns anything but a bare run of digits into 0. The Dagger
 * component refuses to build without its module and gives PlayerList and PlayerAdapter one shared
 * Lista. A failed site request dismisses the progress dialogs of the blog and about sections.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norvarix.eminen.julianosoriomusicapp.Dagger.DaggerJulianOsorioComponent;
import com.norvarix.eminen.julianosoriomusicapp.Database.Database;
import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RulesTest extends AppTest {

    /**
     * Renders each Player from listarplayer as letra:cancion, in the order the list returns them,
     * so a whole list can be compared as one string.
     */
    private static List<String> names(Lista lista) {
        List<String> out = new ArrayList<>();
        for (Player player : lista.listarplayer()) {
            out.add(player.getLetra() + ":" + player.getCancion());
        }
        return out;
    }

    @Test
    public void listaKeepsANameOnceAndAddsPastTheLargestIdxAndToIntReadsOnlyPlainNumbers() {
        Lista lista = new Lista(RuntimeEnvironment.getApplication());
        lista.Insertar("B", "b.mp3", "1");
        lista.Insertar("A", "a.mp3", "2");
        // A second "B" with another file is dropped: the next assertion still shows b.mp3 for B
        // and only two rows.
        lista.Insertar("B", "otra.mp3", "3");
        assertEquals("[B:b.mp3, A:a.mp3]", names(lista).toString());
        // Raising B's idx to 5 moves it behind A in the listing, and C, inserted next, must land
        // after that 5 and so comes last.
        lista.database.execSql("UPDATE lista SET idx = 5 WHERE nombre = 'B'");
        lista.Insertar("C", "c.mp3", "4");
        assertEquals("[A:a.mp3, B:b.mp3, C:c.mp3]", names(lista).toString());
        assertEquals(12, Database.toInt("12"));
        // " 7 " also gives 0, so surrounding spaces are not trimmed before the number is read.
        for (String text : new String[]{null, "", "  ", " 7 ", "siete"}) {
            assertEquals(0, Database.toInt(text));
        }
    }

    @Test
    public void theComponentNeedsItsModuleAndGivesPlayerListAndPlayerAdapterOneLista() {
        // Dagger's generated builder throws IllegalStateException when a required module was never
        // set.
        assertThrows(IllegalStateException.class, () -> DaggerJulianOsorioComponent.builder().build());
        Context context = RuntimeEnvironment.getApplication();
        PlayerList playerList = new PlayerList();
        JulianosorioMusic.getJulianosorioMusicComponent().inject(playerList);
        PlayerAdapter adapter = new PlayerAdapter(context, new ArrayList<Player>(), new RecyclerView(context), playerList);
        // assertSame checks identity, not equality: the adapter must hold the very Lista that was
        // injected into the PlayerList.
        assertSame(playerList.listadao, adapter.lista);
    }

    @Test
    public void aSiteErrorClosesTheBlogAndAboutProgressDialogsAndLeavesTheListEmpty() {
        start();
        // This test gives the blog no answer, so the request fails; the wait ends only once the
        // request is logged and the latest dialog has been dismissed.
        open(R.id.magencard3, () -> sites.requested.contains("bandsite.example/blogAndroid") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, items(R.id.listaBlog));
        activity.onBackPressed();
        // Waits for Home to be shown again, so the next card is tapped from the home screen.
        waitFor(() -> shown() instanceof Home);
        // The about section asks for the site's root with a c and an a query, and it gets no
        // answer here either.
        open(R.id.imagecard2, () -> sites.requested.contains("music-site.example/?c=pagina&a=loadSobre") && !ShadowDialog.getLatestDialog().isShowing());
    }
}
