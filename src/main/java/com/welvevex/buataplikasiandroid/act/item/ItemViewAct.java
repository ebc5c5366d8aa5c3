package com.welvevex.buataplikasiandroid.act.item;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.itemview.AppDetailFragment;
import app.itemview.ItemViewCourierFragment;
import app.itemview.ItemViewFragment;
import app.itemview.ItemViewPlaceFragment;
import app.itemview.ItemViewWebFragment;
import app.itemview.ProductViewFragment;
import app.locale.LocaleActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * One list item, named by its view id in the intent, or by app codename and number id for a
 * share link. The item is fetched with "view_item" and kept in item (and product); the fragment
 * shown follows the list type, as in the list form: 0 product and 5 ppob show ProductViewFragment,
 * 1 service AppDetailFragment, 2 blog ItemViewFragment, 3 courier ItemViewCourierFragment, 4 place
 * ItemViewPlaceFragment, 6 link and 7 widget ItemViewWebFragment, any other type ItemViewFragment.
 */
public class ItemViewAct extends LocaleActivity {

    public ShopItem item;

    /** The same item, read by ProductViewFragment and AppDetailFragment. */
    public ShopItem product;

    /** Web view of ItemViewWebFragment; Back goes through its history first. */
    public WebView webView;

    public WebChromeClient webChromeClient = new WebChromeClient();

    public AppPrefs session;

    public StringRequest request;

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

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            loadItem();
        }
    }

    /**
     * Sends "view_item" with the ids from the intent; a missing extra is sent as an empty value.
     */
    public void loadItem() {
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        session = new AppPrefs(this);
        final String viewUid = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        final String codename = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_codename");
        final String numberId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_number_id");
        final String parentId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id");
        request = new StringRequest(com.android.volley.Request.Method.POST, "https://www.shop.example/api/v3/item/view_item.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showItem(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ItemViewAct.this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("view_uid", viewUid != null ? viewUid : "");
                params.put("codename", codename != null ? codename : "");
                params.put("number_id", numberId != null ? numberId : "");
                params.put("parent_id", parentId != null ? parentId : "");
                return params;
            }
        };
        AppController.getInstance().addRequest(request, "view_item");
    }

    /**
     * Keeps the item of a successful reply and shows the fragment of its type; an error reply
     * shows its message.
     */
    public void showItem(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("error")) {
                Toast.makeText(this, json.getString("error_msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (json.isNull("list")) {
                return;
            }
            item = new ShopItem(json.getJSONObject("list"), 6);
            product = item;
            final Fragment fragment;
            if (item.type == 0 || item.type == 5) {
                fragment = new ProductViewFragment();
            } else if (item.type == 1) {
                fragment = new AppDetailFragment();
            } else if (item.type == 3) {
                fragment = new ItemViewCourierFragment();
            } else if (item.type == 4) {
                fragment = new ItemViewPlaceFragment();
            } else if (item.type == 6 || item.type == 7) {
                fragment = new ItemViewWebFragment();
            } else {
                fragment = new ItemViewFragment();
            }
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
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
        if (request == null && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            loadItem();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        super.onStop();
    }
}
