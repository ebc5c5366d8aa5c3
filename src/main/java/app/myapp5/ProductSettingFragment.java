/*
 * Edits the product display settings of the app whose id comes from the activity intent. On the
 * first view creation it sends a GET through loadSettings. Once settings are set,
 * applySwitchStates mirrors them into the switches, and readItemCourierDriverStyle fills in the
 * courier driver style label. The save item queues an UpdateSettingRequest, which reads the
 * switches and settings back into a PUT. The needsLoad flag and the lifecycle callbacks restart in
 * onStart a load that onStop cancelled before settings arrived.
 */
package app.myapp5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ProductSettingFragment extends Fragment {

    /* -----------------------------------
     * Interface
     * ----------------------------------- */
    public ProductSettingViews views;
    /**
     * Session preferences, created anew on every onCreateView; used for the login check here and
     * for the token and language headers of the update request.
     */
    AppPrefs loader;
    /**
     * Holds only the most recently queued request, load or update; onStop cancels whichever it is.
     */
    StringRequest request;

    /* -----------------------------------
     * Datas
     * ----------------------------------- */
    String appId;
    /**
     * View to scroll to, taken from the intent; 0 when the extra is absent.
     */
    int selectedView;
    /**
     * Null until a settings model is assigned; saving reads itemCourierDriverStyle from it, so the
     * save request needs it set.
     */
    public AppConfigModel settings;

    /* -----------------------------------
     * Logic
     * ----------------------------------- */
    private Boolean needsLoad = true;

    public ProductSettingFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.save, menu);
    }

    /*
     * Creates view.
     *
     * @param inflater : Layout inflater.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Base configuration
        View rootView = inflater.inflate(R.layout.fragment_my_app_setting_product, container,false);
        views = new ProductSettingViews(rootView, getActivity());
        rootView.setTag(views);
        // The app id and target view come from the hosting activity's intent, not from fragment
        // arguments.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedView = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);
        views.toolbarTitle.setText(getString(R.string.my_app_setting_view_product));

        // Scrolling to view if necessary
        int viewIds = selectedView;
        // Posted to the scroll view's message queue, so the scroll runs after this method returns
        // rather than during view creation.
        views.scrollView.post(new ScrollToViewRunnable(this, viewIds));

        // Item courier driver style selector
        views.courierStyleLayout.setOnClickListener(new ProductSettingsDialogClickListener(this));

        // Init progress loader
        loader = new AppPrefs(getActivity());

        // Load data from server
        if (needsLoad) {
            // Set false before the request, so later onCreateView calls on this instance skip
            // reloading. onDestroy resets it, and so does onStop while settings are not loaded.
            needsLoad = false;
            // Without a connection nothing is requested and request stays null, so onStop does not
            // re-arm needsLoad and onStart does not retry; only onDestroy re-arms the load.
            if (AppUtils.isNetworkConnected(getActivity())) {

                loadSettings();

            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (settings != null) {
            // A view recreated on the same instance gets new, unset switches, so the cached
            // settings are applied again; while a load is still pending, the switches keep their
            // layout defaults.
            applySwitchStates(this);
        }

        return rootView;
    }

    /*
     * Destroys view.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        needsLoad = true;
    }

    /*
     * Receives settings item selections.
     *
     * @param item : Selected item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Save settings
            case R.id.check:

                // Disabled at once so repeated taps cannot queue several updates; the branches
                // below and the update listeners' failure paths re-enable it.
                item.setEnabled(false);

                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (loader.isLoggedIn()) {

                        // Update settings
                        String url = String.format("%s/%s", "https://app.appbuilder.example/api/myapp", appId);
                        // Uses the same endpoint as loadSettings, sent as PUT; the listeners get
                        // the item so they can re-enable it or finish the activity.
                        request = new UpdateSettingRequest(
                                this,
                                Request.Method.PUT,
                                url,
                                new UpdateSettingSuccessListener(this, item),
                                new UpdateSettingErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "update_my_app_setting");


                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Stops request.
     */
    @Override
    public void onStop() {

        // Cancels the in-flight request; if settings have not arrived yet, needsLoad is re-armed
        // so that onStart loads them again.
        if (request != null) {
            request.cancel();
            if (settings == null) {
                needsLoad = true;
            }
        }

        super.onStop();
    }

    /*
     * Restarts the settings load if it was stopped before finishing.
     */
    @Override
    public void onStart() {

        super.onStart();

        // Example: on the first start, onCreateView has already set needsLoad to false, so nothing
        // is sent twice. After an onStop that cancelled an unfinished load, needsLoad is true and
        // the load restarts here.
        if (needsLoad && AppUtils.isNetworkConnected(getActivity())) {
            needsLoad = false;
            loadSettings();
        }
    }

    /** Requests the app settings data. */
    void loadSettings() {
        // appId is read in onCreateView, so this relies on the view having been created first.
        String url = String.format("%s/%s", "https://app.appbuilder.example/api/myapp", appId);
        request = new ProductSettingRequest(
                this,
                Request.Method.GET,
                url,
                new ProductSettingResponseListener(this),
                new ProductSettingErrorListener(this)
        );
        AppController.getInstance().addRequest(request, "view_my_app_setting_product");
    }

    /**
     * Hide flags are inverted and show flags are direct: hideInfo 0 checks its switch and hideInfo
     * 1 clears it, while productShowDiscount 1 checks its switch. UpdateSettingRequest applies the
     * same mapping in reverse. Requires both views and settings to be non-null.
     */
    static void applySwitchStates(ProductSettingFragment fragment) {
        fragment.views.hideInfoSwitch.setChecked((fragment.settings.hideInfo == 0));
        fragment.views.hideInfoSellerSwitch.setChecked((fragment.settings.hideInfoSeller == 0));
        fragment.views.hideInfoProductSwitch.setChecked((fragment.settings.hideInfoProduct == 0));
        fragment.views.hideInfoRatingSwitch.setChecked((fragment.settings.hideInfoRating == 0));
        fragment.views.hideInfoMessageSwitch.setChecked((fragment.settings.hideInfoMessage == 0));
        fragment.views.hideInfoMenuSwitch.setChecked((fragment.settings.hideInfoMenu == 0));
        fragment.views.productShowDiscountSwitch.setChecked((fragment.settings.productShowDiscount == 1));
        fragment.views.productShowRelatedSwitch.setChecked((fragment.settings.productShowRelated == 1));
    }

    /**
     * Reads the style from item_courrier_driver_style, stores it on settings and sets the label;
     * settings must already be non-null. A null or missing value defaults to "0", and a value
     * other than "0" or "1" is stored but leaves the label unchanged.
     */
    public void readItemCourierDriverStyle(JSONObject dObj) throws JSONException {
        if (!dObj.isNull("item_courrier_driver_style")) {
            settings.itemCourierDriverStyle = dObj.getString("item_courrier_driver_style");
            if (settings.itemCourierDriverStyle.equals("0")) {
                views.courierStyleText.setText(getString(R.string.my_app_setting_item_courrier_driver_style_active));
            } else if (settings.itemCourierDriverStyle.equals("1")) {
                views.courierStyleText.setText(getString(R.string.my_app_setting_item_courrier_driver_style_all));
            }
        } else {
            settings.itemCourierDriverStyle = "0";
            views.courierStyleText.setText(getString(R.string.my_app_setting_item_courrier_driver_style_active));
        }
    }

    /* -----------------------------------
     * Views
     * ----------------------------------- */

    public static class ProductSettingViews {

        /* -----------------------------------------
         * Toolbar
         * ----------------------------------------- */
        final TextView toolbarTitle;

        /* -----------------------------------------
         * Scroll view
         * ----------------------------------------- */
        final NestedScrollView scrollView;

        /* -----------------------------------------
         * General
         * ----------------------------------------- */
        final CustomFontSwitch hideInfoSwitch;
        final CustomFontSwitch hideInfoSellerSwitch;
        final CustomFontSwitch hideInfoProductSwitch;
        final CustomFontSwitch hideInfoRatingSwitch;
        final CustomFontSwitch hideInfoMessageSwitch;
        final CustomFontSwitch hideInfoMenuSwitch;

        /* -----------------------------------------
         * Product
         * ----------------------------------------- */
        final CustomFontSwitch productShowDiscountSwitch;
        final CustomFontSwitch productShowRelatedSwitch;
        final RelativeLayout courierStyleLayout;
        public final TextView courierStyleText;

        /*
         * Views constructor.
         *
         * @param parent : Parent view.
         */
        public ProductSettingViews(View parent, Activity activity) {

            /* ----------------
             * Toolbar
             * ---------------- */
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            /* ----------------
             * General
             * ---------------- */
            hideInfoSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_switch);
            hideInfoSellerSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_seller_switch);
            hideInfoProductSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_product_switch);
            hideInfoRatingSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_rating_switch);
            hideInfoMessageSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_message_switch);
            hideInfoMenuSwitch = (CustomFontSwitch) parent.findViewById(R.id.hide_info_menu_switch);

            /* ----------------
             * Product
             * ---------------- */
            productShowDiscountSwitch = (CustomFontSwitch) parent.findViewById(R.id.product_show_discount_switch);
            productShowRelatedSwitch = (CustomFontSwitch) parent.findViewById(R.id.product_show_related_switch);
            courierStyleLayout = (RelativeLayout) parent.findViewById(R.id.item_courrier_driver_style_layout);
            courierStyleText = (TextView) parent.findViewById(R.id.item_courrier_driver_style);

            /* ----------------
             * Scroll view
             * ---------------- */
            scrollView = (NestedScrollView) parent.findViewById(R.id.scrollview_Layout);
        }
    }
}
