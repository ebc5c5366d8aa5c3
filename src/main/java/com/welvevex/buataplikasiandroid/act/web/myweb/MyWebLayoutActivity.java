/*
 * Loads the web layout of the app whose id arrives in the intent, and lets the user change two
 * colour values held in settings. onCreate posts the layout request through AppController, handing
 * this activity and a mode to the response and error listeners. loadViewComponent sends a
 * follow-up GET for components and needs session and settings in place. onStop cancels the pending
 * request, and onRestart repeats the layout request while settings is still null. A picked colour
 * is written into settings and reported to webLayoutView.
 */
package com.welvevex.buataplikasiandroid.act.web.myweb;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.colorpicker.ui.ColorPickerCallback;
import app.locale.LocaleActivity;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.ui.EditColorDialogFragment;
import app.util2.AppUtils;
import app.webcallback.ComponentErrorListener;
import app.webcallback.WebLayoutHeadersRequest;
import app.webcallback.ComponentResponseListener;
import app.webcallback.WebLayoutErrorListener;
import app.webcallback.WebLayoutParamsRequest;
import app.webcallback.WebLayoutResponseListener;

import com.android.volley.toolbox.StringRequest;

public class MyWebLayoutActivity extends LocaleActivity
        implements ColorPickerCallback, OnMapsSdkInitializedCallback {

    /**
     * Mode used on the first load and on restart; onActivityResult passes 1 instead.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Must be set before a colour is selected, because onColorSelected calls it directly.
     */
    public EditColorDialogFragment webLayoutView;
    public AppPrefs session;
    /**
     * Holds only the latest request sent by loadLayout or loadViewComponent, and that is the one
     * onStop cancels.
     */
    public StringRequest layoutRequest;
    /**
     * Starts true on every new instance, so the check in onCreate always passes and each creation
     * sends a layout request.
     */
    public Boolean needsReload = true;
    public Fragment fragment;
    /**
     * Never assigned in this class. onRestart reads null as meaning the layout has not arrived.
     */
    public AppConfigModel settings;
    public String selectedAppId;

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        renderer.ordinal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Use the latest renderer.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        // Set content view.
        setContentView(R.layout.act_default_white);
        // Setup toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }
        // Call API.
        selectedAppId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        if (needsReload || settings == null) {
            needsReload = false;
            loadLayout(DEFAULT_MODE);
        }

        // A colour picker restored after recreation belongs to a colour sheet that closed, so it
        // closes too instead of reporting to webLayoutView, which is null.
        Fragment picker = getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        if (picker != null) {
            ((androidx.fragment.app.DialogFragment) picker).dismiss();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Send the layout request again if it was cancelled before settings arrived.
        if (settings == null) {
            loadLayout(DEFAULT_MODE);
        }
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop keeps Volley from delivering the pending response to a
        // stopped screen; onRestart sends it again if settings is still null.
        if (layoutRequest != null) {
            layoutRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsReload = true;
    }

    @Override
    public void onColorChanged(int value) {

    }

    @Override
    public void onColorSelected(int color_selection, int color_value) {
        // Selection 0 writes colorCustom and 1 writes colorFont, each followed by a redraw through
        // webLayoutView; any other selection changes nothing. Example: (1, 0xFF000000) sets
        // colorFont to 0xFF000000 and leaves colorCustom as it was.
        switch (color_selection) {
            case 0:
                settings.colorCustom = color_value;
                webLayoutView.notifyColorChanged();
                break;
            case 1:
                settings.colorFont = color_value;
                webLayoutView.notifyColorChanged();
                break;
        }
    }

    /**
     * Requires session and settings to be set already. session is assigned only when loadLayout
     * ran with a connection. Example: viewUid "abc" and switch mode 2 give the query
     * "?app_view_uid=abc&app_mode=2".
     */
    public static void loadViewComponent(MyWebLayoutActivity activity, int mode) {
        // Check for internet connection.
        if (AppUtils.isNetworkConnected(activity)) {
            // Components can only be loaded for a logged-in user.
            if (activity.session.isLoggedIn()) {
                // Stored in layoutRequest so onStop can cancel it. The mode goes only to the
                // listeners; the URL instead carries the session's switch mode.
                activity.layoutRequest = new WebLayoutHeadersRequest(activity, com.android.volley.Request.Method.GET,
                        String.format("%s?%s=%s&%s=%s", "https://app.builder.example/api/mycomponent", "app_view_uid",
                                activity.settings.viewUid, "app_mode", Integer.valueOf(activity.session.getSwitchMode())),
                        new ComponentResponseListener(activity, mode),
                        new ComponentErrorListener(activity, mode));
                AppController.getInstance().addRequest(activity.layoutRequest, "view_component");
            } else {
                Toast.makeText(activity, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Display error message.
            Toast.makeText(activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the layout request only when a connection exists. mode is not sent to the server; it
     * is handed to the response listener. Each call creates a fresh AppPrefs, which
     * loadViewComponent later reads.
     */
    public void loadLayout(final int mode) {
        // Check for internet connection.
        if (AppUtils.isNetworkConnected(this)) {
            // Take app session.
            session = new AppPrefs(this);
            String url = "https://www.builder.example/api/v3/myapp/view_layout.php";
            layoutRequest = new WebLayoutParamsRequest(this, com.android.volley.Request.Method.POST, url,
                    new WebLayoutResponseListener(this, mode),
                    new WebLayoutErrorListener(this));
            AppController.getInstance().addRequest(layoutRequest, "view_my_web_layout");
        } else {
            // Display error message.
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 121 with RESULT_OK reloads the layout in mode 1; other codes and results
        // only reach the superclass.
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                loadLayout(1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
