/*
 * Volley string request that sends a place entry as form parameters, with bearer-token and
 * language headers from the fragment's session manager. getParams reads the fragment's listModel,
 * views and columnCount at the moment Volley builds the body, and turns model booleans into "1" or
 * "0". Origin and weekly schedule keys are added only when setOriginFlag is set, and the parent
 * and label keys only when present.
 */
package app.mylist3;

import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import app.util.ComponentStyleOptions;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Create request for a place-type entry. The body is built from the fragment's listModel and
 * views.
 */
public class CreatePlaceListRequest extends StringRequest {

    public final MyListPlaceFormFragment fragment;

    public CreatePlaceListRequest(MyListPlaceFormFragment fragment,int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", this.fragment.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        params.put("type", String.valueOf(4));
        params.put("component_unique_id", fragment.listModel.componentUniqueId);
        params.put("title", fragment.listModel.title);
        params.put("content", fragment.listModel.content);
        params.put("purchasable", fragment.listModel.purchasable ? "1" : "0");
        params.put("price", String.valueOf(fragment.listModel.price));
        params.put("working_hour", fragment.listModel.workingHour ? "1" : "0");
        params.put("by_appointment", fragment.listModel.byAppointment ? "1" : "0");
        params.put("set_origin_flag", fragment.listModel.setOriginFlag ? "1" : "0");
        params.put("hide_image_flag", fragment.listModel.hideImageFlag ? "1" : "0");
        params.put("disable_partner_flag", fragment.listModel.disablePartnerFlag ? "1" : "0");

        // When the origin flag is off, neither the origin address and coordinates nor any of the
        // 35 day schedule keys are sent.
        if(fragment.listModel.setOriginFlag) {
            params.put("origin_address", fragment.listModel.originAddress);
            params.put("origin_lat", String.valueOf(fragment.listModel.originLat));
            params.put("origin_lng", String.valueOf(fragment.listModel.originLng));

            // One pass per day, so daySchedules and the five key arrays each need at least seven
            // entries. fullWidth goes under the day name key, paddingLeft and paddingRight under
            // start hour and minute, and paddingTop and paddingBottom under end hour and minute.
            for (int i = 0; i < 7; i++) {
                params.put(MyListPlaceFormFragment.DAY_NAMES[i], fragment.listModel.daySchedules[i].fullWidth ? "1" : "0");
                params.put(MyListPlaceFormFragment.START_HOUR_KEYS[i], String.valueOf(fragment.listModel.daySchedules[i].paddingLeft));
                params.put(MyListPlaceFormFragment.START_MINUTE_KEYS[i], String.valueOf(fragment.listModel.daySchedules[i].paddingRight));
                params.put(MyListPlaceFormFragment.END_HOUR_KEYS[i], String.valueOf(fragment.listModel.daySchedules[i].paddingTop));
                params.put(MyListPlaceFormFragment.END_MINUTE_KEYS[i], String.valueOf(fragment.listModel.daySchedules[i].paddingBottom));
            }
        }

        ComponentStyleOptions.putSpinnerValue(fragment.views.styleSpinner, params, "style");

        params.put("col_num", String.valueOf(fragment.columnCount));

        String parentUniqueId = fragment.listModel.parentUniqueId;

        // A null parent leaves parent_unique_id out entirely rather than sending a value.
        if (parentUniqueId != null) {
            params.put("parent_unique_id", parentUniqueId);
        }

        // The label key is sent only when useLabelFlag is exactly 1 and the category field returns
        // a non-null Editable; any other flag value sends no label.
        if (fragment.listModel.useLabelFlag == 1) {
            if (fragment.views.categoryField.getText() != null) {
                CtaHelper.putText(fragment.views.categoryField, params, "label");
            }
        }

        // Unlike the "1"/"0" flags above, search_flag uses the flag_true and flag_false string
        // resources read at the start of this method.
        params.put("search_flag", fragment.views.searchSwitch.isChecked() ? flagTrue : flagFalse);

        return params;
    }
}
