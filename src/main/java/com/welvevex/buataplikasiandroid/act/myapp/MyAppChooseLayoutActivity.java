package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.locale.LocaleActivity;
import app.model.AppConfigModel;
import app.myapp.network.ChooseLayoutErrorListener;
import app.myapp.network.ChooseLayoutRequest;
import app.myapp.network.ChooseLayoutResponseListener;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;

/**
 * Layout choice for the app whose unique id is in the intent (under selected_app_view_id). The
 * layout settings are fetched into settings, then ChooseLayoutFragment is shown as currentFragment.
 */
public class MyAppChooseLayoutActivity extends LocaleActivity {

    public static final int DEFAULT_LAYOUT_CODE = 0;

    public AppPrefs session;

    public StringRequest request;

    public Fragment currentFragment;

    public AppConfigModel settings;

    public String selectedAppViewId;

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

        selectedAppViewId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // settings starts null in every new instance, so this runs on each creation and the layout
        // is fetched again after recreation too; the response replaces the restored fragment.
        if (savedInstanceState == null || settings == null) {
            if (AppUtils.isNetworkConnected(this)) {
                session = new AppPrefs(this);
                loadLayouts();
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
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
        // A load that onStop cancelled before the layout arrived is sent again.
        if (request != null && request.isCanceled() && settings == null) {
            loadLayouts();
        }
    }

    /** Sends the layout load; its response shows the chooser. */
    public void loadLayouts() {
        request = new ChooseLayoutRequest(this, com.android.volley.Request.Method.POST, "https://www.builder.example/api/v3/myapp/view_layout.php",
                new ChooseLayoutResponseListener(this, DEFAULT_LAYOUT_CODE),
                new ChooseLayoutErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_choose_layout");
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
