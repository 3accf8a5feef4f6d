/*
 * Opens the home screen's cards against answers set up for the artist's sites and checks what each
 * section shows. It covers the about page's quote, paragraphs and image, the blog's cards and
 * their detail screen, and the events list. Each test first registers its answers with site, then
 * starts the app and opens a card. It waits on a condition before it asserts on the strings that
 * texts reads, in screen order. The blog tests share openBlog, which leaves the shown list in the
 * list field for later steps.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norvarix.eminen.julianosoriomusicapp.DetalleBlog;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SectionsTest extends AppTest {
    /**
     * Three entries, the middle one without fecha. Only Gira and Disco become cards, which is why
     * openBlog waits for two children.
     */
    private static final String BLOG = "[{\"imagen\":\"img/a.png\",\"titulo\":\"Gira\",\"fecha\":\"2021-05-01\",\"descripcion\":\"Todo sobre la gira\"},"
            + "{\"imagen\":\"img/b.png\",\"titulo\":\"Sin fecha\",\"descripcion\":\"x\"},"
            + "{\"imagen\":\"img/c.png\",\"titulo\":\"Disco\",\"fecha\":\"2021-06-02\",\"descripcion\":\"Nuevo disco\"}]";
    /**
     * Assigned inside the wait conditions of open, so each test can go on to use the list that
     * satisfied the wait.
     */
    private RecyclerView list;

    /**
     * True once some image has been set on the view, which is the cue that a download finished.
     */
    private static boolean hasImage(ImageView view) {
        return view.getDrawable() != null;
    }

    @Test
    public void aboutShowsThePhraseInQuotesTheParagraphsAndTheImage() throws Exception {
        // Stored as index?c=... because the app asks for the site's root with that query, and an
        // empty path is read as index.
        site("music-site.example", "index?c=pagina&a=loadSobre",
                "[{\"sob_ruta\":\"yo.png\",\"sob_frase\":\"La musica cura\",\"sob_parrafo1\":\"Primero\",\"sob_parrafo2\":\"Segundo\"}]");
        // The file that sob_ruta names is fetched from views/assets/img/sobre/ on the same host.
        site("music-site.example", "views/assets/img/sobre/yo.png", PNG);
        start();
        open(R.id.imagecard2, () -> activity.findViewById(R.id.imagens) != null && hasImage(activity.findViewById(R.id.imagens)));
        // The phrase is shown wrapped in double quotes, followed by the two paragraphs in order.
        assertEquals("[\"La musica cura\", Primero, Segundo]", texts(activity.findViewById(R.id.container)).toString());
    }

    private void openBlog() throws Exception {
        site("bandsite.example", "blogAndroid", BLOG);
        start();
        open(R.id.magencard3, () -> (list = activity.findViewById(R.id.listaBlog)) != null && list.getChildCount() == 2);
    }

    @Test
    public void leavingAboutBeforeItsAnswerComesIsNoCrash() throws Exception {
        site("music-site.example", "index?c=pagina&a=loadSobre", "[{\"sob_ruta\":\"yo.png\",\"sob_frase\":\"f\",\"sob_parrafo1\":\"p\",\"sob_parrafo2\":\"q\"}]");
        start();
        // Taps the about card, then captures the fragment so that its dialog can still be checked
        // after the fragment is gone.
        tapAndHold(activity.findViewById(R.id.imagecard2), "music-site.example/?c=pagina&a=loadSobre");
        SobreMi sobreMi = (SobreMi) shown();
        activity.onBackPressed();
        // Runs the back navigation now, so the fragment is removed before its request can be
        // answered.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Passes only if the dialog ends up dismissed without a crash, even though its fragment
        // has already left.
        waitFor(() -> !sobreMi.progressDialog.isShowing());
    }

    @Test
    public void blogShowsACardPerEntryAndSkipsOneMissingAKey() throws Exception {
        openBlog();
        // Each card shows a title followed by its date, and the description stays off the card.
        assertEquals("[Gira, 2021-05-01, Disco, 2021-06-02]", texts(list).toString());
        // Loading these three entries shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aRecreatedBlogViewShowsEachEntryOnceAndKeepsThemWhenTheSiteFails() throws Exception {
        openBlog();
        // After a recreation the two cards must not be added a second time.
        recreate();
        assertEquals(2, items(R.id.listaBlog));
        // With the blog file deleted the site has nothing to serve for blogAndroid, yet the next
        // recreation must still show both entries.
        Files.delete(folder.getRoot().toPath().resolve("bandsite.example/blogAndroid"));
        recreate();
        assertEquals(2, items(R.id.listaBlog));
    }

    @Test
    public void tappingABlogCardOpensItsEntry() throws Exception {
        // The detail image is fetched from musicsite.example, a different host from the one the
        // blog list comes from.
        site("musicsite.example", "img/c.png", PNG);
        openBlog();
        // Child 1 is the Disco card, the third entry, because the entry without a date was
        // skipped.
        list.getChildAt(1).findViewById(R.id.cardView).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds
        // DetalleBlog itself from the recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetalleBlog.class.getName(), intent.getComponent().getClassName());
        DetalleBlog detalle = Robolectric.buildActivity(DetalleBlog.class, intent).setup().get();
        waitFor(() -> hasImage(detalle.findViewById(R.id.imagenDetalleBlog)));
        // Only the detail screen shows the full description, after the title and date.
        assertEquals("[Disco, 2021-06-02, Nuevo disco]", texts(detalle.findViewById(android.R.id.content)).toString());
    }

    @Test
    public void eventsShowNameAddressAndTheStartDateSplit() throws Exception {
        site("bandsite.example", "eventsAndroid", "[{\"nombre\":\"Concierto\",\"direccion\":\"Teatro Real\",\"descripcion\":\"d\","
                + "\"fecha-inicio\":\"15-03-2021\",\"hora-inicio\":\"20:00\",\"fecha-fin\":\"16-03-2021\",\"hora-fin\":\"23:00\"}]");
        start();
        open(R.id.imagecard4, () -> (list = activity.findViewById(R.id.listaEventos)) != null && list.getChildCount() == 1);
        // The start date 15-03-2021 is split at its dashes into day, month and year, which come
        // before the name and address. The end date, the times and the description are not shown.
        assertEquals("[15, 03, 2021, Concierto, Teatro Real]", texts(list).toString());
    }
}
