/*
 * Settings screen for one app. It loads the app's configuration once by GET, saves changes by PUT
 * from the save menu item, and can upload an image by POST. All three requests share the single
 * pendingRequest slot, and onDestroy cancels whatever that slot holds. The static helpers take the
 * fragment as an argument and work on its public fields. bindSettings copies the model's flags
 * onto switches, applySettings reads optional keys into the model and wires the row click
 * listeners, and dismissAndFinish closes the dialog and the activity. app, settingViews and
 * progressDialog must be set before these helpers run.
 */
package app.myapp5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.model.SelectableOption;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppSettingFragment extends Fragment {
    public static final String TAG = MyAppSettingFragment.class.getSimpleName();

    /**
     * Gates the initial GET in onCreateView. It is cleared before the request is sent, so
     * recreating the view on the same instance sends no second GET; onDestroy sets it back to
     * true.
     */
    public Boolean needsLoad = true;
    public String appId;
    /**
     * Section to scroll to, read from the intent with 0 as the default.
     */
    public int viewIndex;
    public MyAppSettingViews settingViews;
    public ProgressDialog progressDialog;
    public AppPrefs session;
    /**
     * Holds whichever request was started last (load, save or image upload). Each new request
     * overwrites it, so onDestroy can cancel only that one.
     */
    public StringRequest pendingRequest;

    /**
     * dismissAndFinish neither dismisses the dialog nor finishes the activity while this is true.
     */
    public Boolean finished = false;
    public AppConfigModel app;
    public String[] names;
    /**
     * itemCount bounds the loop over itemsJson in applySettings, so names must have at least
     * itemCount slots and searchItems must be non-null before that loop runs.
     */
    public int itemCount;
    public JSONArray itemsJson;
    public ArrayList<SelectableOption> searchItems;
    /**
     * Collects ", label" pieces in applySettings and starts empty.
     */
    public String searchLabel = "";
    public Uri imageUri;

    public MyAppSettingFragment() {
        // Declared in the constructor so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the save menu, whose R.id.check item triggers the PUT in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_setting_app, container, false);
        // MyAppSettingViews looks up toolbarTitle in the activity, not in this layout, so the
        // activity must already contain R.id.toolbar_title when this runs.
        this.settingViews = new MyAppSettingViews(view, getActivity());
        view.setTag(this.settingViews);

        Intent intent = getActivity().getIntent();
        // appId is null if the extra is absent, and String.format then writes it into the GET and
        // PUT URLs as "null".
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.viewIndex = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        this.settingViews.toolbarTitle.setText(getString(R.string.my_app_setting_app));

        // The scroll is posted with a 500 ms delay rather than run at once, so it happens after
        // this method has returned the view.
        this.settingViews.scrollView.postDelayed(
            new AppSettingScrollToViewRunnable(this, this.viewIndex), 500
        );

        // The dialog is created here, non-cancelable, and reused by uploadImage and
        // dismissAndFinish, so those must run after onCreateView.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setCancelable(false);

        if (this.needsLoad) {
            // Cleared before the connectivity check, so a first attempt made while offline is not
            // retried when the view is recreated.
            this.needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is assigned on this path and again in onOptionsItemSelected.
                session = new AppPrefs(getActivity());

                // Volley Request
                pendingRequest = new AuthorizedViewRequest(
                    this,
                    Request.Method.GET,
                    String.format(
                        "%s/%s",
                        "https://app.appmaker.example/api/myapp",
                        appId
                    ),
                    new ViewSettingResponseListener(MyAppSettingFragment.this),
                    new ViewSettingErrorListener(MyAppSettingFragment.this)
                );

                // Adding request to request queue
                AppController.getInstance().addRequest(
                    pendingRequest,
                    "view_my_app_setting_app"
                );
            } else { // Internet connection is not present
                // No request is queued on this branch, and pendingRequest keeps its previous
                // value.
                Toast.makeText(
                    getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT
                ).show();
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        if (this.pendingRequest != null) {
            // Only the last stored request is cancelled here. An earlier one, such as a GET
            // replaced by a later PUT, is not cancelled here.
            this.pendingRequest.cancel();
        }
        super.onDestroy();
        // Set back after super.onDestroy, so the next onCreateView on this object sends the GET
        // again.
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            // The item is disabled at once so it cannot be tapped again while this runs. Each
            // branch that sends nothing re-enables it; on the request path the item goes to both
            // listeners instead.
            item.setEnabled(false);

            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                if (session.isLoggedIn()) {
                    // The PUT replaces pendingRequest, so a GET still in flight is no longer the
                    // one onDestroy cancels.
                    this.pendingRequest = new OrderSettingsParamsRequest(
                        this,
                        Request.Method.PUT,
                        String.format(
                            "%s/%s",
                            "https://app.appmaker.example/api/myapp",
                            appId
                        ),
                        new SaveAppSettingResponseListener(
                            this,
                            item
                        ),
                        new SaveAppSettingErrorListener(
                            this,
                            item
                        )
                    );

                    // Adding request to request queue
                    AppController.getInstance().addRequest(
                        this.pendingRequest,
                        "update_my_app_setting"
                    );
                } else { // User not logged in
                    Toast.makeText(
                        getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT
                    ).show();

                    item.setEnabled(true);
                }
            } else { // Internet connection is not present
                Toast.makeText(
                    getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT
                ).show();

                item.setEnabled(true);
            }
        }

        // Returns the superclass result even when the check item was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the model's integer flags onto the switches: exactly 1 means checked and any other
     * value means unchecked. nearmeRadius is shown as a number, a space and the localized unit
     * string; for example, 5 becomes "5 " followed by the unit. Because %d is formatted with
     * Locale.getDefault, the digits follow the device locale. allowSendFileSwitch is enabled only
     * when premiumFlag is true, but its checked state is still set from allowSendFile either way.
     */
    public static void bindSettings(MyAppSettingFragment fragment) {
        fragment.settingViews.numListSwitch.setChecked(fragment.app.numList == 1);
        fragment.settingViews.notifNewListSwitch.setChecked(fragment.app.notifNewList == 1);
        fragment.settingViews.notifNewUserSwitch.setChecked(fragment.app.notifNewUser == 1);

        fragment.settingViews.needLoginSwitch.setChecked(fragment.app.needLogin == 1);
        fragment.settingViews.allowSendFileSwitch.setChecked(fragment.app.allowSendFile == 1);
        fragment.settingViews.directUserReviewSwitch.setChecked(fragment.app.directUserReview == 1);
        fragment.settingViews.directUserAreaSwitch.setChecked(fragment.app.directUserArea == 1);

        fragment.settingViews.nearmeRadius.setText(
            String.format(
                Locale.getDefault(),
                "%d %s",
                fragment.app.nearmeRadius,
                fragment.getString(R.string.my_app_setting_nearme_radius_distance)
            )
        );

        fragment.settingViews.allowSendFileSwitch.setEnabled(fragment.app.premiumFlag);
    }

    /**
     * Widgets of the settings screen, each looked up once from the inflated view. toolbarTitle is
     * the only one taken from the activity instead.
     */
    public static class MyAppSettingViews {
        public final TextView toolbarTitle;

        public final RelativeLayout searchBox;

        public final CustomFontSwitch numListSwitch;
        public final CustomFontSwitch notifNewListSwitch;
        public final CustomFontSwitch notifNewUserSwitch;

        public final CustomFontSwitch needLoginSwitch;
        public final CustomFontSwitch directUserReviewSwitch;
        public final CustomFontSwitch directUserAreaSwitch;
        public final RelativeLayout nearmeRadiusLayout;
        public final TextView nearmeRadius;

        public final CustomFontSwitch allowSendFileSwitch;

        public final NestedScrollView scrollView;

        public final RelativeLayout searchProductsLayout;
        public final TextView searchProductsValue;

        public final RelativeLayout checkVersionLayout;

        public final RelativeLayout hlLayout;
        public final CustomFontSwitch showActiveOrderSwitch;

        public MyAppSettingViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.searchBox = view.findViewById(R.id.search_box_layout);
            TextInputLayout hintLayout = view.findViewById(R.id.app_search_hint_layout);

            this.numListSwitch = view.findViewById(R.id.num_list_switch);
            this.notifNewListSwitch = view.findViewById(R.id.notif_new_list_switch);
            this.notifNewUserSwitch = view.findViewById(R.id.notif_new_user_switch);

            this.needLoginSwitch = view.findViewById(R.id.need_login_switch);
            this.directUserReviewSwitch = view.findViewById(R.id.direct_user_review_switch);
            this.directUserAreaSwitch = view.findViewById(R.id.direct_user_area_switch);
            this.nearmeRadiusLayout = view.findViewById(R.id.app_nearme_radius_layout);
            this.nearmeRadius = view.findViewById(R.id.app_nearme_radius);

            this.allowSendFileSwitch = view.findViewById(R.id.allow_send_file_switch);

            ImageView imagePreview = view.findViewById(R.id.app_play_store_header);

            this.scrollView = view.findViewById(R.id.scrollview_Layout);
            this.searchProductsLayout = view.findViewById(R.id.search_products_layout);
            this.searchProductsValue = view.findViewById(R.id.search_products_value);

            this.checkVersionLayout = view.findViewById(R.id.check_version_layout);

            this.hlLayout = view.findViewById(R.id.hl_layout);
            this.showActiveOrderSwitch = view.findViewById(R.id.show_active_order_switch);
        }
    }

    /**
     * Shows the progress dialog with the upload message and queues a POST that carries the file
     * Uri, mode, view uid and app id. The request replaces pendingRequest. The same item and mode
     * go to SaveResponseListener, and the item goes to AppSaveErrorListener. progressDialog must
     * exist, so onCreateView has to have run first.
     */
    public static void uploadImage(
        MyAppSettingFragment fragment,
        MenuItem item,
        String appId,
        String viewUid,
        Uri fileUri,
        int mode
    ) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));

        // show() is called only if the dialog is hidden, so a dialog already showing from another
        // step just changes its message.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.pendingRequest = new PlayStoreScreenshotUploadRequest(
            fragment, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/upload_image.php",
            new SaveResponseListener(fragment, item, mode),
            new AppSaveErrorListener(fragment, item),
            fileUri,
            mode,
            viewUid,
            appId
        );

        AppController.getInstance().addRequest(
            fragment.pendingRequest,
            "save_my_app_image"
        );
    }

    /**
     * Dismisses the dialog if it is showing, then sets RESULT_OK and finishes the host activity.
     * Both steps are skipped while finished is true, and the finish step is skipped when the
     * fragment is detached.
     */
    public static void dismissAndFinish(MyAppSettingFragment fragment) {
        // Dismiss progress dialog
        if (fragment.progressDialog.isShowing() && !fragment.finished) {
            fragment.progressDialog.dismiss();
        }

        // Close fragment
        if (!fragment.finished) {
            // getActivity() returns null once the fragment is detached, for example when a
            // response arrives after the screen has closed.
            if (fragment.getActivity() != null) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        }
    }

    /**
     * Reads optional keys from contents into fragment.app; a key that is absent or JSON null
     * leaves its model field unchanged. The search list and all five click listeners are set up
     * only when search_products is present, so without that key these rows get no listeners.
     * Throws JSONException if an itemsJson entry lacks "name" or has a "type" that cannot be read
     * as an int.
     */
    public static void applySettings(
        MyAppSettingFragment fragment,
        JSONObject contents
    ) throws JSONException {
        // APK Driver Check Version
        if (!contents.isNull("apk_driver_check_version_type")) {
            fragment.app.apkDriverCheckVersionType = contents.getString("apk_driver_check_version_type");
        }
        if (!contents.isNull("apk_driver_check_version_value")) {
            fragment.app.apkDriverCheckVersionValue = contents.getString("apk_driver_check_version_value");
        }
        if (!contents.isNull("apk_driver_check_version_link")) {
            fragment.app.apkDriverCheckVersionLink = contents.getString("apk_driver_check_version_link");
        }
        // APK Partner Check Version
        if (!contents.isNull("apk_partner_check_version_type")) {
            fragment.app.apkPartnerCheckVersionType = contents.getString("apk_partner_check_version_type");
        }
        if (!contents.isNull("apk_partner_check_version_value")) {
            fragment.app.apkPartnerCheckVersionValue = contents.getString("apk_partner_check_version_value");
        }
        if (!contents.isNull("apk_partner_check_version_link")) {
            fragment.app.apkPartnerCheckVersionLink = contents.getString("apk_partner_check_version_link");
        }
        // APK Admin Check Version
        if (!contents.isNull("apk_admin_check_version_type")) {
            fragment.app.apkAdminCheckVersionType = contents.getString("apk_admin_check_version_type");
        }
        if (!contents.isNull("apk_admin_check_version_value")) {
            fragment.app.apkAdminCheckVersionValue = contents.getString("apk_admin_check_version_value");
        }
        if (!contents.isNull("apk_admin_check_version_link")) {
            fragment.app.apkAdminCheckVersionLink = contents.getString("apk_admin_check_version_link");
        }

        if (!contents.isNull("show_active_order")) {
            fragment.app.showActiveOrder = contents.getString("show_active_order");
            // The value is compared as the string "1", so any other value, such as "0" or "true",
            // unchecks the switch. An absent or null key checks it instead.
            fragment.settingViews.showActiveOrderSwitch.setChecked(fragment.app.showActiveOrder.equals("1"));
        }else {
            fragment.settingViews.showActiveOrderSwitch.setChecked(true);
        }

        if (!contents.isNull("search_products")) {
            fragment.app.searchProducts = contents.getString("search_products");

            // For example, "2,5" splits into "2" and "5", and an item is selected when its type,
            // as a string, is one of them. Parts are not trimmed, so "2, 5" matches only type 2.
            String[] searchCategories = fragment.app.searchProducts.split(",");
            List<String> searchCategoriesList = Arrays.asList(searchCategories);

            // Loops itemCount times. itemsJson needs at least that many entries and names at least
            // that many slots, or the loop throws.
            for (int i = 0; i < fragment.itemCount; i++) {
                fragment.names[i] = fragment.itemsJson.getJSONObject(i).getString("name");

                SelectableOption option = new SelectableOption();
                option.label = fragment.itemsJson.getJSONObject(i).getString("name");
                option.id = fragment.itemsJson.getJSONObject(i).getInt("type");
                option.selected = (fragment.app.searchProducts == null) || searchCategoriesList.contains(String.valueOf(option.id));
                if (option.selected) {
                    // Each selected label is added with a ", " prefix. searchLabel is not cleared
                    // first, so a second call appends to the text an earlier call built.
                    fragment.searchLabel += ", " + option.label;
                }

                // Every item is added to searchItems, selected or not, in itemsJson order.
                fragment.searchItems.add(option);
            }

            // The label is built as ", A, B", and substring(2) gives "A, B". With no option
            // selected the label is empty and is shown as is.
            fragment.settingViews.searchProductsValue.setText(
                fragment.searchLabel.isEmpty() ? "" : fragment.searchLabel.substring(2));

            // These listeners are set only on this branch, and each one receives the whole
            // fragment.
            fragment.settingViews.searchBox.setOnClickListener(
                new SearchBoxOptionClickListener(
                    fragment
                )
            );
            fragment.settingViews.nearmeRadiusLayout.setOnClickListener(
                new NearmeRadiusOptionClickListener(
                    fragment
                )
            );
            fragment.settingViews.searchProductsLayout.setOnClickListener(
                new SearchProductsOptionClickListener(
                    fragment
                )
            );
            fragment.settingViews.checkVersionLayout.setOnClickListener(
                new CheckVersionOptionClickListener(
                    fragment
                )
            );
            fragment.settingViews.hlLayout.setOnClickListener(
                new HlOptionClickListener(
                    fragment
                )
            );
        }
    }
}
