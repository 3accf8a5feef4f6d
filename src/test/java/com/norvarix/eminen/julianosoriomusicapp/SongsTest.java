/*
 * Drives the songs section through the real app. It covers the site's song list, the download icon
 * shown only while the song's file is missing, the saved list used offline, playback of a local
 * file or of the site address, and downloads that finish, repeat, fail offline or are cut short.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import layout.AppTest;
import layout.Player;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class SongsTest extends AppTest {
    /**
     * Two songs with relative cancion paths; the first name has a space, which the saved file
     * turns into an underscore.
     */
    private static final String SONGS = "[{\"nombre\":\"Mi cancion\",\"cancion\":\"audio/mi cancion.mp3\",\"letra\":\"la la la\"},"
            + "{\"nombre\":\"Otra\",\"cancion\":\"audio/otra.mp3\",\"letra\":\"lo lo\"}]";
    /**
     * Every data source the shadow player is handed, in order, so a test can check what was
     * played.
     */
    private final List<DataSource> played = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void songs() throws Exception {
        site("musica-sitio.example", "songsAndroid", SONGS);
        // Records each source and answers it as 1000 ms long, ready without delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        start();
    }

    private File music(String name) {
        // The file the app treats as the downloaded song: the Music folder below external storage,
        // with underscores for spaces.
        return new File(Environment.getExternalStorageDirectory(), "Music/" + name + ".mp3");
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private void openSongs(int rows) {
        // The condition also sets list, so once it holds, list is the songs RecyclerView with that
        // many rows on screen.
        open(R.id.imagecard1, () -> (list = activity.findViewById(R.id.listado)) != null && list.getChildCount() == rows);
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    @Test
    public void listsTheSiteSongsWithADownloadIconUnlessTheFileIsThere() throws Exception {
        music("x").getParentFile().mkdirs();
        Files.write(music("Mi_cancion").toPath(), new byte[]{1});
        openSongs(2);
        assertEquals("[Mi cancion, Otra]", texts(list).toString());
        // The first song's file exists, so its icon is gone; the second has no file, so its icon
        // stays visible.
        assertEquals(View.GONE, row(0, R.id.downloadof).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.downloadof).getVisibility());
        // Recreating the view must leave two items, with no song loaded twice.
        recreate();
        assertEquals(2, items(R.id.listado));
    }

    @Test
    public void offlineListsTheSavedSongsOldestFirst() {
        Lista lista = new Lista(activity);
        // Saved Zeta first and Alfa second; the offline list keeps that order rather than sorting
        // by name.
        lista.Insertar("Zeta", "audio/zeta.mp3", "z");
        lista.Insertar("Alfa", "audio/alfa.mp3", "a");
        offline();
        openSongs(2);
        assertEquals("[Zeta, Alfa]", texts(list).toString());
        recreate();
        assertEquals(2, items(R.id.listado));
    }

    private MediaActivity play(int i) {
        row(i, R.id.imagenplay).performClick();
        // Robolectric does not start the next activity, so the test takes the intent the tap asked
        // for and builds MediaActivity from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // STARTED means prepareAsync finished and onPrepared called start.
        waitFor(() -> shadowOf(media.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        return media;
    }

    @Test
    public void playShowsTheLyricsAndPlaysTheLocalFileOrTheSiteAddress() throws Exception {
        music("x").getParentFile().mkdirs();
        Files.write(music("Mi_cancion").toPath(), new byte[]{1});
        openSongs(2);
        MediaActivity media = play(0);
        // The title and then the lyrics: the intent carried the song's name and its letra text.
        assertEquals("[Mi cancion, la la la]", texts(media.findViewById(android.R.id.content)).toString());
        play(1);
        // The song with a file plays that path; the one without plays the site address joined to
        // its cancion path.
        assertEquals(DataSource.toDataSource(music("Mi_cancion").getPath()), played.get(0));
        assertEquals(DataSource.toDataSource("http://musica-sitio.example/audio/otra.mp3"), played.get(1));
    }

    @Test
    public void downloadSavesTheSongOnceAndItsFileAndHidesTheIcon() throws Exception {
        byte[] mp3 = "ID3 la cancion".getBytes("UTF-8");
        site("musica-sitio.example", "audio/mi cancion.mp3", mp3);
        openSongs(2);
        row(0, R.id.downloadof).performClick();
        waitFor(() -> row(0, R.id.downloadof).getVisibility() == View.GONE);
        assertEquals("canción descargada: " + Environment.getExternalStorageDirectory() + "/Music/Mi_cancion.mp3", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(mp3, Files.readAllBytes(music("Mi_cancion").toPath()));
        // performClick runs the listener even on a gone view, so this asks for the same song
        // again.
        row(0, R.id.downloadof).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        List<Player> saved = new Lista(activity).listarplayer();
        // Downloaded twice, but saved once.
        assertEquals(1, saved.size());
        assertEquals("la la la", saved.get(0).getDetalle_letra());
        offline();
        // Offline, the refusal toast comes at once, with no wait, and no file is made.
        row(1, R.id.downloadof).performClick();
        assertEquals("Para Descargar debes tener conexión de datos o Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(music("Otra").exists());
    }

    @Test
    public void aDownloadCutShortLeavesNoFileAndTheIconShown() throws Exception {
        site("musica-sitio.example", "audio/mi cancion.mp3", new byte[5000]);
        openSongs(2);
        // Set after the list has loaded, so the cut at 1000 bytes meets only the download's 5000.
        sites.dropAfter = 1000;
        row(0, R.id.downloadof).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // No partial file is left, and the icon stays so the song can be tried again.
        assertFalse(music("Mi_cancion").exists());
        assertEquals(View.VISIBLE, row(0, R.id.downloadof).getVisibility());
    }
}
