/*
 * Screen that, on a fresh start with a network connection, sends an authenticated GET for the CTAs
 * of one component view. The URL is built from the app view and component view ids in the intent.
 * Results and errors go to ButtonListResponseListener and ButtonListErrorListener, which both get
 * this activity. The request sits in fetchRequest so that onStop can cancel it, and getComponent
 * hands out ctaForm as it currently stands.
 */
package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.request2.AuthenticatedRequest;
import app.request2.ButtonListErrorListener;
import app.request2.ButtonListResponseListener;
import app.request2.ComponentBase;
import app.model.OptionItem;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyComponentCTAButtonListUpdateActivity extends ComponentBase {
    public static final int defaultCtaType = 0;

    public AppPrefs viewLoader;
    public StringRequest fetchRequest;
    public String appViewId;
    public String componentViewId;

    public OptionItem ctaForm;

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

        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_cta_id");
        // Only these two extras are kept in fields. A missing one leaves its field null.
        this.componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        this.appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        if (savedInstanceState == null) {
            if (AppUtils.isNetworkConnected(this)) {
                // Created only on a fresh, connected start. Otherwise viewLoader stays null.
                this.viewLoader = new AppPrefs(this);

                // With appViewId "a1" and componentViewId "v9" this gives
                // .../owner/component/cta/a1?component_view_uid=v9. Both values go in as given,
                // and a null one appears as the text null.
                String url = String.format(
                        "%s/%s?%s=%s",
                        "https://app.appbuilder.example/api/v2/owner/component/cta",
                        this.appViewId,
                        "component_view_uid",
                        this.componentViewId
                );

                this.fetchRequest = new AuthenticatedRequest(this,
                        com.android.volley.Request.Method.GET,
                        url,
                        new ButtonListResponseListener(this),
                        new ButtonListErrorListener(this));
                // The tag is distinct from the "get_material_design" tag used by the component
                // screens.
                AppController.getInstance().addRequest(fetchRequest, "view_my_cta");
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public OptionItem getComponent() {
        return this.ctaForm;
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
        // Null when offline or after a recreation, since only the fresh, connected path creates
        // it. Once cancelled here, the request is not sent again.
        if (this.fetchRequest != null) {
            this.fetchRequest.cancel();
        }
        super.onStop();
    }
}
