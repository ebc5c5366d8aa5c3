/*
 * Plays the address from the intent in a VideoView with the platform media controls, and playback
 * starts at once. No fragment is used, so every creation runs the same setup, recreation included.
 * The up arrow behaves as Back.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.welvevex.buataplikasiandroid.R;

import app.locale.LocaleActivity;

/**
 * Plays the video whose address is in the intent, with the platform media controls.
 */
public class VideoAct extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_video);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Uri.parse needs a non-null string, so the intent must carry this extra.
        final String url = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.url");
        final VideoView video = findViewById(R.id.video);
        final MediaController controller = new MediaController(this);
        // Anchoring the controller to the video places the controls over it.
        controller.setAnchorView(video);
        video.setMediaController(controller);
        video.setVideoURI(Uri.parse(url));
        // Calling start before the video is prepared is allowed, because VideoView begins playing
        // once preparation finishes.
        video.start();
    }

    /**
     * Home goes back and is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
