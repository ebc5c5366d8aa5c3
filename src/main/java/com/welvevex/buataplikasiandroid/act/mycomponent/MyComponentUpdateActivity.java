/*
 * Screen that reads the same layout, mode and component extras as the create screen. On a fresh
 * start with a network connection it POSTs a material design request, whose response and error go
 * to UpdateResponseListener and UpdateErrorListener, which both get this activity. updateRequest
 * is kept so that onStop can cancel it. Nothing sends it again after that. getItems hands
 * components to the base class and gives null until something assigns it.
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

import app.mycomponent.ComponentFormFragment;
import app.mycomponent.CtaFormFragment;
import app.mycomponent.MyComponentFormFragment;
import app.mycomponent.MyComponentListItemsFragment;
import app.mycomponent.MyComponentMapFormFragment;
import app.component2.BaseMaterialFragment;
import app.component2.UpdateErrorListener;
import app.component2.UpdateResponseListener;
import app.model.ProductSummary;
import com.android.volley.toolbox.StringRequest;
import app.util2.AppUtils;

public class MyComponentUpdateActivity extends BaseMaterialFragment {
    public static final int defaultMode = 0;
    public boolean componentSegment = false;
    public int appLayout;
    public int mode;
    public int componentCategory;
    public int componentCategoryFilter;
    public MyComponentListItemsFragment listHolder;
    public MyComponentFormFragment dataHolder;
    public ComponentFormFragment helper;
    public CtaFormFragment handler;
    public MyComponentMapFormFragment stateHolder;
    public Fragment fragment;

    public StringRequest updateRequest;
    public ArrayList<ProductSummary> components;

    @Override
    public ArrayList<ProductSummary> getItems() {
        // Returns the field itself, not a copy, so callers see later changes and get null before
        // any list is set.
        return components;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        Intent intent = getIntent();
        this.appLayout = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_layout", 0);
        this.mode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", 0);

        // Without the extra, componentCategory is 0, and componentSegment below is false.
        this.componentCategory = intent.getIntExtra(
                "com.welvevex.buataplikasiandroid.selected_component_category",
                0
        );

        this.componentSegment = intent.getBooleanExtra(
                "com.welvevex.buataplikasiandroid.selected_component_segment",
                false

        );

        // Gated on savedInstance, so a recreation such as a rotation sends no request and leaves
        // updateRequest null. A request cancelled by onStop is not resent.
        if(savedInstance == null) {
            if (AppUtils.isNetworkConnected(this)) {
                this.updateRequest = new StringRequest(com.android.volley.Request.Method.POST,
                        "https://www.appbuilder.example/api/materialdesign/result.json",
                        new UpdateResponseListener(this),
                        new UpdateErrorListener(this)
                );
                AppController.getInstance().addRequest(updateRequest, "get_material_design");
            } else {
                // Offline, updateRequest stays null, which is why onStop checks it before
                // cancelling.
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
    public void onStop() {
        // Cancels before super.onStop(). A Volley request cancelled on the main thread delivers
        // nothing further to its listeners.
        if (this.updateRequest != null) {
            this.updateRequest.cancel();
        }
        super.onStop();
    }
}
