/*
 * Shows the image named by the url extra in a toolbar screen from act_image, loading it with Glide
 * each time the activity is created, with the Up arrow acting as Back.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.TouchImageView;

import app.locale.LocaleActivity;

/**
 * Shows the image whose address is in the intent full screen, in a TouchImageView that can be
 * pinched and dragged.
 */
public class ImageAct extends LocaleActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_image);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        final String url = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.url");
        final TouchImageView image = findViewById(R.id.image);
        // There is no savedInstanceState check here, so the image is loaded again on every
        // recreation; Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(url).into(image);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is sent through onBackPressed and consumed, matching Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
