/*
 * Supplies the headers and form fields of a Volley string request that updates a place entry. Both
 * maps are rebuilt every time Volley asks for them, so they carry the session token, language,
 * myList values and widget states current at that moment. Booleans from myList go out as "1" or
 * "0", while search_flag uses the app's flag strings.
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
 * Update request for a saved place-type entry. The body is built from the fragment's myList and
 * views, as the create form's CreatePlaceListRequest builds it.
 */
public class UpdatePlaceListRequest extends StringRequest {

    public final MyListPlaceFragment fragment;

    public UpdatePlaceListRequest(MyListPlaceFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A null token gives the header "Bearer null", since String.format prints null that way.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // These two resource strings serve only search_flag below.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        params.put("unique_id", fragment.myList.uniqueId);
        params.put("title", fragment.myList.title);
        params.put("content", fragment.myList.content);
        params.put("set_origin_flag", fragment.myList.setOriginFlag ? "1" : "0");
        params.put("hide_image_flag", fragment.myList.hideImageFlag ? "1" : "0");
        params.put("disable_partner_flag", fragment.myList.disablePartnerFlag ? "1" : "0");

        // Origin and the weekly schedule are sent only while setOriginFlag is set.
        if (fragment.myList.setOriginFlag) {
            params.put("origin_address", fragment.myList.originAddress);
            params.put("origin_lat", String.valueOf(fragment.myList.originLat));
            params.put("origin_lng", String.valueOf(fragment.myList.originLng));

            // Exactly seven days are sent; DAY_KEYS, the four hour and minute key arrays and
            // daySchedules each need at least seven entries, or this throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 7; i++) {
                // For day i, fullWidth becomes the day flag, and paddingLeft, paddingRight,
                // paddingTop and paddingBottom become start hour, start minute, end hour and end
                // minute; paddingLeft 8 with paddingRight 30 at i 0 sends 8 and 30 under the first
                // start keys.
                params.put(MyListPlaceFragment.DAY_KEYS[i], fragment.myList.daySchedules[i].fullWidth ? "1" : "0");
                params.put(MyListPlaceFragment.START_HOUR_KEYS[i], String.valueOf(fragment.myList.daySchedules[i].paddingLeft));
                params.put(MyListPlaceFragment.START_MINUTE_KEYS[i], String.valueOf(fragment.myList.daySchedules[i].paddingRight));
                params.put(MyListPlaceFragment.END_HOUR_KEYS[i], String.valueOf(fragment.myList.daySchedules[i].paddingTop));
                params.put(MyListPlaceFragment.END_MINUTE_KEYS[i], String.valueOf(fragment.myList.daySchedules[i].paddingBottom));
            }
        }

        // Style comes from the spinner's current selection through the helper, not from myList.
        ComponentStyleOptions.putSpinnerValue(fragment.views.styleSpinner, params, "style");

        params.put("col_num", String.valueOf(fragment.myList.colNum));

        // The label is sent only when useLabelFlag is 1.
        if (fragment.myList.useLabelFlag == 1 && fragment.views.categoryInput.getText() != null) {
            CtaHelper.putText(fragment.views.categoryInput, params, "label");
        }

        // Read from the switch at send time, not from myList.
        params.put("search_flag", fragment.views.searchFlagSwitch.isChecked() ? flagTrue : flagFalse);

        return params;
    }
}
