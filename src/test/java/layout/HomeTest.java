/*
 * Launches the app and checks its application class and component. It then opens each of the six
 * Home sections by its card and checks that back brings Home again.
 */
package layout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.norvarix.eminen.julianosoriomusicapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    @Test
    public void startShowsHomeAndBackFromEachSectionShowsItAgain() {
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof JulianosorioMusic);
        assertNotNull(JulianosorioMusic.getJulianosorioMusicComponent());
        int[] cards = {R.id.imagecard1, R.id.imagecard2, R.id.magencard3, R.id.imagecard4, R.id.imagencard5, R.id.imagecard6};
        Class<?>[] sections = {PlayerList.class, SobreMi.class, Blog.class, Eventos.class, Poemas.class, Galeria.class};
        assertTrue(shown() instanceof Home);
        for (int i = 0; i < cards.length; i++) {
            // A final copy, since the lambda cannot capture sections[i] while i keeps changing.
            final Class<?> section = sections[i];
            open(cards[i], () -> section.isInstance(shown()));
            // MainActivity swaps the section for Home. Back is never pressed on Home itself, so
            // the activity does not finish.
            activity.onBackPressed();
            waitFor(() -> shown() instanceof Home);
        }
    }
}
