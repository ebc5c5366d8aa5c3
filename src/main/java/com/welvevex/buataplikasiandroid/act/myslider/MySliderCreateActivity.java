/*
 * Builds a new slide on top of SliderEditorBase. onCreate makes an empty ComponentImage tagged
 * with the app id from the intent, then, if the device is online, posts a request for the
 * components a slide may link to. The request is kept in a field so that onStop can cancel it and
 * onStart can send it again if it was cancelled before any components arrived. The three getters
 * give the base editor items, formData and type 0.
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
import myslider.CreateSliderErrorListener;
import myslider.CreateSliderRequest;
import myslider.CreateSliderResponseListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * New slide for the app whose id is in the intent. The components a slide can link to are fetched
 * with "view_my_slider_component"; the response keeps them in items and adds SliderFragment,
 * which edits formData.
 */
public class MySliderCreateActivity extends SliderEditorBase {

    public static final int logLevel = 0;

    public AppPrefs session;

    public ComponentImage formData;

    public ArrayList<ScreenComponent> items;

    public CreateSliderRequest request;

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
        // formData is created right away, so getSlider never returns null here; only items waits
        // for the server.
        formData = new ComponentImage();
        formData.viewUid = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // On each creation, after the restored form is removed.
        removeRestoredForm();
        // When offline, only a toast appears and request stays null, so onStart will not retry
        // later either.
        if (AppUtils.isNetworkConnected(this)) {
            loadComponents();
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
        // On the first start after onCreate the request is new and not cancelled, so nothing is
        // sent twice. After onStop has cancelled it before items was filled, the list is requested
        // again.
        if (request != null && request.isCanceled() && items == null) {
            loadComponents();
        }
    }

    private void loadComponents() {
        // Each call replaces the stored request, so onStop always cancels the most recent one.
        request = new CreateSliderRequest(
                this,
                com.android.volley.Request.Method.POST,
                "https://www.appmaker.example/api/v3/myslider/view_my_slider_component.php",
                new CreateSliderResponseListener(this),
                new CreateSliderErrorListener(this)
        );
        AppController.getInstance().addRequest(request, "view_my_slider_component");
    }

    @Override
    public void onStop() {
        // Cancelling is what lets onStart reload. If items was already filled, the cancelled flag
        // causes no second fetch.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public ArrayList<ScreenComponent> getComponents() {
        // This is null until the component list has been set, so callers must handle that.
        return items;
    }

    @Override
    public ComponentImage getSlider() {
        return formData;
    }

    /** 0: a new slide. */
    @Override
    public int getSliderType() {
        return 0;
    }
}
