/*
 * Parses the address-check reply and takes province, city and district names and ids, plus the
 * user's name and phone. In mode 0 it copies them into the shipment form fragment's address and
 * refills the form. mode also controls the error path: only mode 0 shows the server's error
 * message as a toast. A success reply that lacks "result" closes the activity with RESULT_OK in
 * any mode.
 */
package account;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import app.account.ShipmentFormFragment;

public class CheckAddressResponseListener implements Response.Listener {
    public final ShipmentFormFragment fragment;
    /**
     * Only 0 has a branch of its own; any other value skips both the form update and the error
     * toast.
     */
    public final int mode;

    public CheckAddressResponseListener(ShipmentFormFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        String.format("[%s][%s] %s", "check_address", "RESPONSE", response);

        try {
            JSONObject mainObject = new JSONObject((String) response);

            // "error" false means success; a missing key throws and ends in the catch.
            if (!mainObject.getBoolean("error")) {
                if (!mainObject.isNull("result")) {
                    JSONObject result = mainObject.getJSONObject("result");

                    String provinceName = null;
                    String cityName = null;
                    String districtName = null;
                    // ids default to 0 when data is present, -1 otherwise
                    int provinceId = -1;
                    int cityId = -1;
                    int districtId = -1;

                    // Example: data {"province_id": 12} with no city or district ids gives 12, 0
                    // and 0. With no data object at all the ids are -1, -1 and -1 and the names
                    // are null.
                    if (!result.isNull("data")) {
                        JSONObject data = result.getJSONObject("data");

                        if (!data.isNull("address"))
                            data.getString("address");

                        if (!data.isNull("province_name"))
                            provinceName = data.getString("province_name");

                        if (!data.isNull("city_name"))
                            cityName = data.getString("city_name");

                        if (!data.isNull("district_name"))
                            districtName = data.getString("district_name");

                        if (!data.isNull("province_id"))
                            provinceId = data.getInt("province_id");
                        else
                            provinceId = 0;

                        if (!data.isNull("city_id"))
                            cityId = data.getInt("city_id");
                        else
                            cityId = 0;

                        if (!data.isNull("district_id"))
                            districtId = data.getInt("district_id");
                        else
                            districtId = 0;
                    }

                    String fullName = null;
                    String phoneNumber = null;
                    // Name and phone stay null when "user" or its keys are absent, and those nulls
                    // are then written over any existing values.
                    if (!result.isNull("user")) {
                        JSONObject user = result.getJSONObject("user");

                        if (!user.isNull("full_name"))
                            fullName = user.getString("full_name");

                        if (!user.isNull("phone_number"))
                            phoneNumber = user.getString("phone_number");
                    }

                    // The address object must already exist. Without it, or in any other mode, the
                    // parsed values are dropped.
                    if (fragment.address != null && mode == 0) {
                        fragment.address.fullName = fullName;
                        fragment.address.phoneNumber = phoneNumber;
                        fragment.address.provinceName = provinceName;
                        fragment.address.provinceId = provinceId;
                        fragment.address.cityName = cityName;
                        fragment.address.cityId = cityId;
                        fragment.address.districtName = districtName;
                        fragment.address.districtId = districtId;

                        ShipmentFormFragment.populateForm(fragment);
                    }
                }
                else {
                    // Runs in every mode, so the caller gets RESULT_OK; the fragment must still be
                    // attached to an activity.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                if (mode == 0) {
                    // getString throws if "error_msg" is absent, and the catch then skips the
                    // toast.
                    String errorMsg = mainObject.getString("error_msg");
                    String.format("[%s][%s] %s", "check_address", "ERROR", errorMsg);

                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (JSONException e) {
            // Any missing required key or a non-JSON body is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
