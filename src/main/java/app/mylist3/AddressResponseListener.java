/*
 * Parses the JSON reply of an address check and applies it to the fragment's list. In mode 0, an
 * error reply is shown as a toast. A successful reply with a result copies the province, city and
 * district names and ids onto fragment.myList and then calls refreshFields. A successful reply
 * whose result is null or absent closes the host activity with RESULT_OK in every mode. Malformed
 * JSON is only printed as a stack trace.
 */
package app.mylist3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressResponseListener implements Response.Listener {
    public final MyListProductFragment fragment;
    /**
     * Only 0 shows errors and writes the address; any other value still lets a success reply
     * without a result finish the activity.
     */
    public final int mode;

    public AddressResponseListener(
            final MyListProductFragment fragment,
            final int mode
    ) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String; any other type throws
        // ClassCastException, which the JSONException handler below does not catch.
        String cleanResponse = (String) response;
        String.format("[%s][%s] %s", "check_address", "RESPONSE", cleanResponse);
        try {
            JSONObject res = new JSONObject(cleanResponse);
            // getBoolean throws JSONException when "error" is absent or not a boolean, so such a
            // reply goes straight to the catch block.
            if (res.getBoolean("error")) {
                if (mode == 0) {
                    String errorMsg = res.getString("error_msg");
                    String.format("[%s][%s] %s", "check_address", "ERROR", errorMsg);
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!res.isNull("result")) {
                    JSONObject result = res.getJSONObject("result");
                    // The names stay null whenever "data" is missing or null, and each name also
                    // stays null when its own key is missing.
                    String provinceName = null, cityName = null, districtName = null;
                    int provinceId = -1, cityId = -1, districtId = -1;
                    if (!result.isNull("data")) {
                        JSONObject data = result.getJSONObject("data");
                        if (!data.isNull("province_name")) {
                            provinceName = data.getString("province_name");
                        }
                        if (!data.isNull("city_name")) {
                            cityName = data.getString("city_name");
                        }
                        if (!data.isNull("district_name")) {
                            districtName = data.getString("district_name");
                        }
                        // Missing ids inside "data" fall back to 0, a missing "data" keeps -1.
                        if (!data.isNull("province_id")) {
                            provinceId = data.getInt("province_id");
                        } else {
                            provinceId = 0;
                        }
                        if (!data.isNull("city_id")) {
                            cityId = data.getInt("city_id");
                        } else {
                            cityId = 0;
                        }
                        if (!data.isNull("district_id")) {
                            districtId = data.getInt("district_id");
                        } else {
                            districtId = 0;
                        }
                    }
                    // Province and city are overwritten even with null or a fallback id, while the
                    // district is written only when present. If "data" exists but district_id is
                    // missing, districtId becomes 0 and the old myList.districtId is kept. If
                    // "data" itself is missing, districtId stays -1, which is not 0, so -1 is
                    // written.
                    if (fragment.myList != null && mode == 0) {
                        fragment.myList.provinceName = provinceName;
                        fragment.myList.provinceId = provinceId;
                        fragment.myList.cityName = cityName;
                        fragment.myList.cityId = cityId;
                        if (districtName != null) {
                            fragment.myList.districtName = districtName;
                        }
                        if (districtId != 0) {
                            fragment.myList.districtId = districtId;
                        }
                        fragment.refreshFields();
                    }
                } else {
                    // getActivity() must still return the host here; a detached fragment would
                    // make this call throw.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
