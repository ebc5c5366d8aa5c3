/*
 * Edits an existing slide on top of SliderEditorBase. onCreate reads the app id and slider id from
 * the intent, then, if the device is online, posts a request for the slide. The request is stored
 * so that onStop can cancel it and onStart can send it again if it was cancelled while formData
 * was still empty. The getters give the base editor items, formData and type 1, and this class
 * never creates the slide object itself.
 */
package com.welvevex.buataplikasiandroid.act.myslider;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.model.ComponentImage;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.util2.AppUtils;
import myslider.SliderEditorBase;
import myslider.UpdateSliderErrorListener;
import myslider.UpdateSliderRequest;
import myslider.UpdateSliderResponseListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * One slide of the app, both ids from the intent. It is fetched with "view_my_slider"; the
 * response keeps the linkable components in items and the slide in formData, then adds
 * SliderFragment.
 */
public class MySliderUpdateActivity extends SliderEditorBase {

    public static final int logLevel = 0;

    public AppPrefs session;

    /**
     * Read from the selected_app_id extra; it is null if the intent did not carry that extra.
     */
    public String appId;

    /**
     * Read from the selected_slider_id extra; it is null if the extra is missing.
     */
    public String sliderId;

    public ComponentImage formData;

    public ArrayList<ScreenComponent> items;

    public UpdateSliderRequest request;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        session = new AppPrefs(this);
        appId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        sliderId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_slider_id");

        // On each creation, after the restored form is removed.
        removeRestoredForm();
        // When offline, only a toast is shown and request stays null, so onStart does not retry.
        if (AppUtils.isNetworkConnected(this)) {
            loadSlider();
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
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

    @Override
    public void onStart() {
        super.onStart();
        // This differs from the create screen: it checks formData, not items, because here the
        // slide itself is what must be loaded. Right after onCreate the request is not cancelled,
        // so it is not sent a second time.
        if (request != null && request.isCanceled() && formData == null) {
            loadSlider();
        }
    }

    private void loadSlider() {
        // Each load stores a new request, so a later onStop cancels the current one.
        request = new UpdateSliderRequest(
                this,
                com.android.volley.Request.Method.POST,
                "https://www.appmaker.example/api/v3/myslider/view_my_slider.php",
                new UpdateSliderResponseListener(this),
                new UpdateSliderErrorListener(this)
        );
        AppController.getInstance().addRequest(request, "view_my_slider");
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop sets the flag that onStart checks on return.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public ArrayList<ScreenComponent> getComponents() {
        return items;
    }

    @Override
    public ComponentImage getSlider() {
        // This is null until the slide has been loaded, because onCreate never creates one.
        return formData;
    }

    /** 1: an existing slide, sent with its unique_id. */
    @Override
    public int getSliderType() {
        return 1;
    }
}
