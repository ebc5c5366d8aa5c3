package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.colorpicker.ui.ColorPickerCallback;
import app.locale.LocaleActivity;
import app.model.AppConfigModel;
import app.myapp.network.AppLayoutErrorListener;
import app.myapp.network.AppLayoutRequest;
import app.myapp.network.AppLayoutResponseListener;
import app.session.AppPrefs;
import app.ui.EditColorDialogFragment;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;

/**
 * Layout editor of the app whose id is in the intent. loadLayout fetches the layout settings into
 * settings; the first load shows MyAppPreviewFragment, later ones refresh the fragment shown. The
 * layout fragments, dialogs and listeners read and change settings and fragment directly.
 */
public class MyAppLayoutActivity extends LocaleActivity implements ColorPickerCallback {

    public static final int defaultMode = 0;

    /** Color sheet that opened the color picker; told when a color was picked. */
    public EditColorDialogFragment editColorDialog;

    public AppPrefs session;

    public StringRequest request;

    public Fragment fragment;

    public AppConfigModel settings;

    public String selectedAppId;

    /** 0 when the app uses its primary layout, 1 otherwise. */
    public int loadMode;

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

        selectedAppId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // settings starts null in every new instance, so this runs on each creation and the layout
        // is fetched and shown again after recreation too.
        if (savedInstanceState == null || settings == null) {
            loadLayout(defaultMode);
        }

        // A colour picker restored after recreation belongs to a colour sheet that closed, so it
        // closes too instead of reporting to editColorDialog, which is null.
        Fragment picker = getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        if (picker != null) {
            ((androidx.fragment.app.DialogFragment) picker).dismiss();
        }
    }

    /**
     * Fetches the layout settings; mode 0 shows the preview, mode 1 refreshes the current
     * fragment.
     */
    public void loadLayout(final int mode) {
        if (AppUtils.isNetworkConnected(this)) {
            session = new AppPrefs(this);
            request = new AppLayoutRequest(this, com.android.volley.Request.Method.POST, "https://www.builder.example/api/v3/myapp/view_layout.php",
                    new AppLayoutResponseListener(this, mode),
                    new AppLayoutErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_layout");
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onColorChanged(int value) {

    }

    @Override
    public void onColorSelected(int color_selection, int color_value) {
        // Selection 0 sets the custom color and 1 sets the font color; any other value is ignored.
        switch (color_selection) {
            case 0:
                settings.colorCustom = color_value;
                editColorDialog.notifyColorChanged();
                break;
            case 1:
                settings.colorFont = color_value;
                editColorDialog.notifyColorChanged();
                break;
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
        // A load that onStop cancelled before its reply arrived is sent again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadLayout(defaultMode);
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
