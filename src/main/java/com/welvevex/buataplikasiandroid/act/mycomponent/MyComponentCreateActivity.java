/*
 * Screen that reads its layout, mode and component settings from the launching intent and POSTs a
 * material design request, with the response and the error handed to CreateResponseListener and
 * CreateErrorListener, which both get this activity. The request in materialRequest follows
 * visibility: onStop cancels it, and onStart sends a new one through loadMaterialDesign while
 * components is still null. getItems hands components to the base class and gives null until
 * something assigns it.
 */
package com.welvevex.buataplikasiandroid.act.mycomponent;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.mycomponent.MapComponentFormFragment;
import app.mycomponent.MyComponentCtaFormFragment;
import app.mycomponent.MyComponentCtaMenuFormFragment;
import app.mycomponent.MyComponentListFormFragment;
import app.mycomponent.MyComponentListFragment;
import app.component2.BaseMaterialFragment;
import app.component2.CreateErrorListener;
import app.component2.CreateResponseListener;
import app.model.ProductSummary;
import com.android.volley.toolbox.StringRequest;
import app.util2.AppUtils;

public class MyComponentCreateActivity extends BaseMaterialFragment {
    /**
     * Equals the 0 that onCreate passes as the default for the mode extra, so a launch without
     * that extra leaves mode == defaultMode.
     */
    public static final int defaultMode = 0;
    public boolean componentSegment = false;
    public int appLayout;
    public int mode;
    public int componentCategory;
    public Fragment fragment;
    public MyComponentCtaFormFragment helper;
    public MapComponentFormFragment handler;
    public MyComponentCtaMenuFormFragment viewModel;
    public MyComponentListFragment resultHolder;
    public MyComponentListFormFragment pageState;

    public StringRequest materialRequest;
    public ArrayList<ProductSummary> components;

    @Override
    public ArrayList<ProductSummary> getItems() {
        // Returns the field itself, so callers see later changes to the list.
        return components;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
           setTitle(null);
        }

        Intent intent = getIntent();
        // A missing extra falls back to its default, so a bare intent gives appLayout 0, mode 0,
        // componentCategory 0 and componentSegment false.
        this.appLayout = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_layout", 0);
        this.mode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", 0);

        this.componentCategory = intent.getIntExtra(
                "com.welvevex.buataplikasiandroid.selected_component_category",
                0
        );

        this.componentSegment = intent.getBooleanExtra(
                "com.welvevex.buataplikasiandroid.selected_component_segment",
                false
        );

        // Every creation sends the request while no components are loaded, including a
        // recreation from saved state.
        if (this.components == null) {
            if (AppUtils.isNetworkConnected(this)) {
                loadMaterialDesign();
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three checks matter. The first start after onCreate finds a fresh, uncancelled
        // request and sends nothing. A start after onStop finds it cancelled and sends again. If
        // onCreate ran offline, materialRequest is null, so nothing is sent even when the network
        // is back.
        if (this.components == null && this.materialRequest != null && this.materialRequest.isCanceled()) {
            loadMaterialDesign();
        }
    }

    private void loadMaterialDesign() {
        // Each call overwrites materialRequest, so the cancel in onStop and the isCanceled check
        // in onStart only ever see the latest request.
        this.materialRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://www.appbuilder.example/api/materialdesign/result.json",
                new CreateResponseListener(this),
                new CreateErrorListener(this)
        );
        // The tag is the same string MyComponentUpdateActivity uses for its own request.
        AppController.getInstance().addRequest(materialRequest, "get_material_design");
    }

    @Override
    public void onStop() {
        // Null when offline, because onCreate only creates it when connected. The
        // cancel happens before super.onStop().
        if (this.materialRequest != null) {
            this.materialRequest.cancel();
        }
        super.onStop();
    }
}
