/*
 * Loads one partner's expedition and product settings once, shows them as two lists, and saves the
 * checked entries back when the check item is tapped. The GET sent from onCreateView goes to
 * bindSetting, which replaces the expeditions and products lists and gives them to the adapters
 * along with the fragment. onOptionsItemSelected later reads the same lists for the selected flags
 * and sends them with PUT. The request field holds the last request sent, and onDestroy cancels
 * it.
 */
package app.partner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.model.SelectableOption;
import app.model.ShippingOption;
import app.partner.list.PartnerAdapter;
import app.partner.list.ProductAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Expeditions and products one partner (user view id from the host intent) may serve, each as a
 * checkbox list. The check item saves both selections.
 */
public class PartnerSettingFragment extends Fragment {
    public static final String TAG = PartnerSettingFragment.class.getSimpleName();

    /**
     * Built in onCreateView and read by bindSetting, so a response can only be bound after the
     * view exists.
     */
    public Views views;
    public AppPrefs session;
    public String userViewId;
    public StringRequest request;
    /**
     * Replaced, not cleared, on each successful load; the save reads the selected flag of each
     * entry.
     */
    public ArrayList<ShippingOption> expeditions = new ArrayList<>();
    public ArrayList<SelectableOption> products = new ArrayList<>();
    /**
     * Guards the initial load so that a view rebuilt for the same fragment instance does not send
     * it again; the load's error handler sets it back to true so the next view creation retries.
     */
    public boolean firstLoad = true;

    public PartnerSettingFragment() {
        setHasOptionsMenu(true);
    }

    public static class Views {
        public final TextView toolbarTitle;
        public final RecyclerView expeditionList;
        public final RecyclerView productList;

        /**
         * The toolbar title belongs to the activity layout and the two lists belong to the
         * fragment layout, so they are looked up in different places.
         */
        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            expeditionList = view.findViewById(R.id.list_expedition);
            productList = view.findViewById(R.id.list_product);
        }
    }

    /** The settings requests send the session's bearer token. */
    public class SettingRequest extends StringRequest {
        public final Map<String, String> params;

        public SettingRequest(int method, String url, Map<String, String> params,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.params = params;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
            headers.put("Accept-Language", session.getLanguage());
            return headers;
        }

        /**
         * Returns the map given to the constructor, which is empty for the load and holds the two
         * comma-joined fields for the save.
         */
        @Override
        public Map<String, String> getParams() {
            return params;
        }
    }

    /**
     * Uses userViewId, so it is called only after onCreateView has read it from the intent.
     */
    public final String settingUrl() {
        return String.format("%s/%s/%s", "https://app.appmaker.example/api/users", userViewId, "partner-setting");
    }

    /**
     * Reads data.expeditions ({name, selected}) and data.products ({id, name, selected}) and shows
     * them.
     */
    public final void bindSetting(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // When success is false, the lists and adapters stay as they were and only the server
            // message is shown.
            if (json.getBoolean("success")) {
                JSONObject data = json.getJSONObject("data");
                // A JSONException in either loop ends the bind before the adapters are set, and
                // the lists keep whatever was added up to that item.
                expeditions = new ArrayList<>();
                JSONArray expeditionArray = data.getJSONArray("expeditions");
                for (int i = 0; i < expeditionArray.length(); i++) {
                    JSONObject item = expeditionArray.getJSONObject(i);
                    ShippingOption option = new ShippingOption();
                    // Each expedition keeps its index in the server array as its position.
                    option.position = i;
                    option.courierName = item.getString("name");
                    // isNull is true both for a missing key and for JSON null, so either counts as
                    // not selected. Only the number 1 counts as selected: 1 gives true, while 0 or
                    // 2 give false.
                    option.selected = !item.isNull("selected") && item.getInt("selected") == 1;
                    expeditions.add(option);
                }
                products = new ArrayList<>();
                JSONArray productArray = data.getJSONArray("products");
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject item = productArray.getJSONObject(i);
                    SelectableOption option = new SelectableOption();
                    option.id = item.getInt("id");
                    option.label = item.getString("name");
                    option.selected = !item.isNull("selected") && item.getInt("selected") == 1;
                    products.add(option);
                }
                views.expeditionList.setAdapter(new PartnerAdapter(getContext(), expeditions, this));
                views.productList.setAdapter(new ProductAdapter(getContext(), products, this));
            } else {
                Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_partner_setting, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        userViewId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");
        session = new AppPrefs(getActivity());

        // The title view sits in the activity layout, which may not have it, hence the null check.
        if (views.toolbarTitle != null)
            views.toolbarTitle.setText(getString(R.string.partner_setting_toolbar_title));
        views.expeditionList.setLayoutManager(new LinearLayoutManager(getContext()));
        views.productList.setLayoutManager(new LinearLayoutManager(getContext()));

        if (firstLoad) {
            // Cleared before the checks, so a missing connection or login also stops later views
            // from loading.
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new SettingRequest(Request.Method.GET, settingUrl(), new HashMap<>(),
                            this::bindSetting,
                            error -> {
                                firstLoad = true;
                                Log.e(TAG, String.format("[%s][%s] %s", "partner_setting_view", "ERROR", error.getMessage()));
                                AppUtils.showVolleyError(getContext(), error, "partner_setting_view");
                            });
                    AppController.getInstance().addRequest(request, "partner_setting_view");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled so a second tap cannot send another save; every path that keeps the screen
            // open enables it again.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity()) && session.isLoggedIn()) {
                StringBuilder expeditionNames = new StringBuilder();
                for (ShippingOption option : expeditions) {
                    // Each selected entry adds a leading comma, which substring(1) removes below.
                    // Couriers A and B give ",A,B", which is sent as "A,B". Product ids 3 and 7
                    // are sent as "3,7". With nothing selected an empty string is sent.
                    if (option.selected) expeditionNames.append(",").append(option.courierName);
                }
                StringBuilder productIds = new StringBuilder();
                for (SelectableOption option : products) {
                    if (option.selected) productIds.append(",").append(option.id);
                }
                Map<String, String> params = new HashMap<>();
                params.put("partner_expeditions", expeditionNames.length() > 0 ? expeditionNames.substring(1) : "");
                params.put("partner_products", productIds.length() > 0 ? productIds.substring(1) : "");
                request = new SettingRequest(Request.Method.PUT, settingUrl(), params,
                        response -> {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getBoolean("success")) {
                                    // Success closes the activity with RESULT_OK, so the item is
                                    // not enabled again on this path.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                    return;
                                }
                                Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reached when success is false or the JSON cannot be parsed.
                            item.setEnabled(true);
                        },
                        error -> item.setEnabled(true));
                AppController.getInstance().addRequest(request, "partner_setting_update");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Cancelled on destroy, not on stop: the load is sent only once, so a load cancelled on stop
    // would leave the lists empty on return.
    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
