/*
 * Reads a song's texts and path from the intent and shows the texts. It then hands the path to a
 * MediaPlayer, prepares it off the main thread and starts it once ready; onDestroy releases it.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

import layout.PlayerAdapter;

/**
 * Shows a song's title and lyrics and plays it: the downloaded file below the external storage
 * (estado "local") or the song's address on the site (estado "internet").
 */
public class MediaActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        String audio = getIntent().getStringExtra(PlayerAdapter.AUDIO_URL);
        ((TextView) findViewById(R.id.tituloMedia)).setText(getIntent().getStringExtra(PlayerAdapter.LETRA_URL));
        ((TextView) findViewById(R.id.letraMedia)).setText(getIntent().getStringExtra(PlayerAdapter.DETALLE));
        // equals on the literal makes a missing estado count as not local. From SongsTest: the
        // path Music/Mi_cancion.mp3 becomes the external storage folder, a slash, then that path.
        if ("local".equals(getIntent().getStringExtra(PlayerAdapter.ESTADO))) {
            audio = Environment.getExternalStorageDirectory() + "/" + audio;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audio);
            // Set before prepareAsync so the ready event always has a listener to start playback;
            // preparing asynchronously keeps a slow network stream from blocking the screen.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("MediaActivity", "No se puede reproducir " + audio, e);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player and its stream when the screen goes, which also stops playback.
        mediaPlayer.release();
        super.onDestroy();
    }
}
