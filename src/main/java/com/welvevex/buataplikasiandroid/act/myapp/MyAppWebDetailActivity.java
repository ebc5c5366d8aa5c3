package com.welvevex.buataplikasiandroid.act.myapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.model.OrderRejection;
import app.myapp.network.WebDetailErrorListener;
import app.myapp.network.WebDetailRequest;
import app.myapp.network.WebDetailResponseListener;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Web order whose unique id is in the intent. It is fetched with "view_order"; the response keeps
 * it in itemHolder and, while it awaits payment, adds MyAppWebPaymentFragment.
 */
public class MyAppWebDetailActivity extends LocaleActivity {

    public static final int DEFAULT_FLAG = 0;

    public AppPrefs session;

    public String selectedWebId;

    public OrderRejection itemHolder;

    public WebDetailRequest request;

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
        selectedWebId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_web_id");

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            if (AppUtils.isNetworkConnected(this)) {
                request = new WebDetailRequest(
                        this,
                        1,
                        "https://www.appmaker.example/api/v3/web/view_order.php",
                        new WebDetailResponseListener(this),
                        new WebDetailErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "view_order");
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
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
