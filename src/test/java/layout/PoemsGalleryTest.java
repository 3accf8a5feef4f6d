/*
 * Checks the poems and gallery sections against site files. It covers which poems are listed and
 * in what order, the request body, a poem's detail with its poet and cover, leaving a poem before
 * its poet arrives, and gallery categories and albums. Up returns to the list each time.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norvarix.eminen.julianosoriomusicapp.R;

import org.junit.Test;

public class PoemsGalleryTest extends AppTest {
    private RecyclerView list;

    private static String poem(String titulo, String categoria, String poeta, String fecha) {
        // One publication as the poetry site sends it; its HTML repeats the title and holds a bold
        // word, so the WebView's data can be checked.
        return "{\"pub_titulo\":\"" + titulo + "\",\"pub_contenido\":\"<p>" + titulo + " <b>verso</b></p>\",\"pub_estado\":\"1\","
                + "\"pub_categoria\":\"" + categoria + "\",\"pub_codigo\":\"9\",\"poet_codigo\":\"" + poeta + "\",\"pub_fechaPublicacion\":\"" + fecha + "\"}";
    }

    private void openPoems() throws Exception {
        // Five publications: two dated poems of poet 70, a Cuento of poet 70, a poem of poet 71
        // and an undated poem of 70. Only the three poems of poet 70 should show.
        site("poetry-site.example", "mis_publicaciones.json", "[" + poem("Viejo", "Poema", "70", "2019-01-02") + ","
                + poem("Nuevo", "Poema", "70", "2021-03-04") + "," + poem("Cuento", "Cuento", "70", "2022-01-01") + ","
                + poem("Ajeno", "Poema", "71", "2023-01-01") + "," + poem("Sin fecha", "Poema", "70", "") + "]");
        start();
        open(R.id.imagencard5, () -> (list = activity.findViewById(R.id.listaPoemas)) != null && list.getChildCount() == 3);
    }

    @Test
    public void poemsListsThePoetsPoemsNewestFirstUndatedLastAndOnceWhenItsViewIsRecreated() throws Exception {
        openPoems();
        // Newest first, then older, and the empty date last; the Cuento and poet 71's poem are
        // left out.
        assertEquals("[Nuevo, 2021-03-04, Viejo, 2019-01-02, Sin fecha, ]", texts(list).toString());
        // The list request sent the poet code as a JSON body.
        assertEquals("{\"poet_codigo\":\"70\"}", sites.lastData);
        PoemasModel sameDay = new PoemasModel("a", "", "", "", "", "70", "2021-03-04");
        // Equal dates must compare as 0, as the Comparator contract asks.
        assertEquals(0, Poemas.byDate.compare(sameDay, sameDay));
        recreate();
        // Recreating the view must not add the poems again.
        assertEquals(3, items(R.id.listaPoemas));
    }

    /** Opens the first poem, its poet's photo stored at foto on the site. */
    private void openPoem(String foto) throws Exception {
        // Poet 71 comes first, so finding poet 70 proves the lookup goes by code, not by position.
        site("verses-portal.example", "consultar_poeta.json", "[{\"poet_codigo\":\"71\",\"poet_nombre\":\"Otro\",\"poet_nick\":\"@otro\",\"poet_foto\":\"o.png\"},"
                + "{\"poet_codigo\":\"70\",\"poet_nombre\":\"Julian Osorio\",\"poet_nick\":\"@julian\",\"poet_foto\":\"" + foto + "\"}]");
        openPoems();
        // Row 0 is Nuevo, the newest.
        list.getChildAt(0).findViewById(R.id.cardView).performClick();
        waitFor(() -> activity.findViewById(R.id.aliaspoetadetallepoeta) != null
                && "@julian".equals(texts(activity.findViewById(R.id.aliaspoetadetallepoeta)).get(0)));
    }

    @Test
    public void aPoemShowsItsTextAndPoetAndUpGoesBackToPoems() throws Exception {
        // Stored under cloud while poet_foto is fotos/j.png, so the app puts cloud in front of a
        // path that lacks it.
        site("verses-portal.example", "cloud/fotos/j.png", PNG);
        openPoem("fotos/j.png");
        // Category, poet name, nick and title, in that order.
        assertEquals("[Poema, Julian Osorio, @julian, Nuevo]", texts(activity.findViewById(R.id.container)).toString());
        WebView web = activity.findViewById(R.id.web_viewpoeta);
        assertEquals("<p>Nuevo <b>verso</b></p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, activity.findViewById(R.id.detalleimagenpoeta).getVisibility());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.thumbnailpoetadetallepoeta)).getDrawable() != null);
        up(R.id.toolbarpoemasdetallepoeta);
        waitFor(() -> shown() instanceof Poemas);
    }

    @Test
    public void aPoetPhotoPathWithCloudLoadsFromTheSiteRootAndACoverIsShown() throws Exception {
        // The path already starts with cloud, so the app must not add it a second time.
        openPoem("cloud/fotos/j.png");
        Singletondata.getInstance().setImagenportada("tapa.png");
        // A new Detalle_Poema reads the cover set just above.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Detalle_Poema()).commit();
        waitFor(() -> sites.requested.contains("verses-portal.example/cloud/views/assets/images/portadasPoemas/tapa.png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detalleimagenpoeta).getVisibility());
        assertTrue(sites.requested.contains("verses-portal.example/cloud/fotos/j.png"));
        assertFalse(sites.requested.contains("verses-portal.example/cloud/cloud/fotos/j.png"));
        Singletondata.getInstance().setImagenportada(null);
        // commitNow, so the view checked next is the new one, built with no cover.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Detalle_Poema()).commitNow();
        assertEquals(View.GONE, activity.findViewById(R.id.detalleimagenpoeta).getVisibility());
    }

    @Test
    public void leavingAPoemBeforeItsPoetComesIsNoCrash() throws Exception {
        site("verses-portal.example", "consultar_poeta.json", "[{\"poet_codigo\":\"70\",\"poet_nombre\":\"J\",\"poet_nick\":\"@j\",\"poet_foto\":\"j.png\"}]");
        openPoems();
        // Holds the poet's answer back until after the test has left the poem.
        tapAndHold(list.getChildAt(0).findViewById(R.id.cardView), "verses-portal.example/movil.php?ws=consultar_poeta");
        Detalle_Poema detalle = (Detalle_Poema) shown();
        up(R.id.toolbarpoemasdetallepoeta);
        // The detail fragment leaves the screen before the answer arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        // When the answer comes, the fragment must still close its dialog, without crashing.
        waitFor(() -> !detalle.progressDialog.isShowing());
    }

    private void openGallery() throws Exception {
        // Two categories: Conciertos with three pictures, the second lacking a guid, and Vacia
        // with no thumbnail and no pictures. Only the thumbnail and the first picture are stored.
        site("musica-sitio.example", "movil.php?ws=galeria", "{\"categories\":["
                + "{\"post_title\":\"Conciertos\",\"post_thumbnail\":{\"guid\":\"https://musica-sitio.example/g/c.png\"},\"post_gallery\":["
                + "{\"guid\":\"https://musica-sitio.example/g/1.png\",\"post_mime_type\":\"image/png\"},{\"post_mime_type\":\"image/png\"},"
                + "{\"guid\":\"https://musica-sitio.example/g/3.png\",\"post_mime_type\":\"image/png\"}]},"
                + "{\"post_title\":\"Vacia\",\"post_thumbnail\":null,\"post_gallery\":[]}]}");
        site("musica-sitio.example", "g/c.png", PNG);
        site("musica-sitio.example", "g/1.png", PNG);
        start();
        // One card: the empty category is not shown.
        open(R.id.imagecard6, () -> (list = activity.findViewById(R.id.listadocard)) != null && list.getChildCount() == 1);
    }

    @Test
    public void galleryShowsACardPerCategoryWithAThumbnail() throws Exception {
        openGallery();
        assertEquals("[Conciertos]", texts(list).toString());
        waitFor(() -> ((ImageView) list.findViewById(R.id.imagenGaleria)).getDrawable() != null);
    }

    @Test
    public void anAlbumListsItsPicturesUpToOneWithoutGuidAndUpGoesBackToGaleria() throws Exception {
        openGallery();
        list.findViewById(R.id.cardViewG).performClick();
        // The album reuses the listadocard id and shows one row, since the list stops at the
        // picture with no guid.
        waitFor(() -> shown() instanceof Detalle_Galeria && (list = activity.findViewById(R.id.listadocard)) != null && list.getChildCount() == 1);
        waitFor(() -> ((ImageView) list.findViewById(R.id.imagenDetalleGaleria)).getDrawable() != null);
        // The first picture was fetched from its guid.
        assertTrue(sites.requested.contains("musica-sitio.example/g/1.png"));
        up(R.id.toolbardetallegaleria);
        waitFor(() -> shown() instanceof Galeria);
    }
}
