/*
 * Handles the JSON reply to the driver icon request made for OrderCreateFragment. A successful
 * reply with null data finishes the host activity with RESULT_OK. A successful reply with data is
 * parsed into the fragment's courierIcons, which become the entries of its courier spinner in the
 * same order. A reply whose success flag is false shows its message in a toast. JSON that cannot
 * be read is only printed.
 */
package welbemex;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class DriverIconResponseListener implements Response.Listener {

    public final OrderCreateFragment fragment;

    public DriverIconResponseListener(OrderCreateFragment welbemexOrderCreateFragment) {
        this.fragment = welbemexOrderCreateFragment;
    }

    @Override
    public void onResponse(Object response) {
        String value = (String) response;
        String.format("[%s][%s] %s", "view_my_app_driver_icon", "RESPONSE", value);

        try {
            JSONObject responseJson = new JSONObject(value);
            // A missing or non-boolean success key throws JSONException, which goes to the catch
            // below and leaves the fragment unchanged.
            if (responseJson.getBoolean("success")) {
                if (responseJson.isNull("data")) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    OrderCreateFragment fragment = this.fragment;
                    // courierIcons is replaced before the context check, so it is set even when
                    // the fragment has no context and the spinner is not rebuilt.
                    fragment.courierIcons = Courier.parseCouriers(responseJson.getJSONArray("data"), fragment.getContext());
                    if (fragment.getContext() != null && fragment.courierIcons != null) {
                        String[] driverTypes =
                            this.fragment.getResources().getStringArray(R.array.vehicle_type);
                        ArrayList<String> vehicleTypes = new ArrayList<>();
                        int size = this.fragment.courierIcons.size();
                        // Entries stay index-aligned with courierIcons, so a spinner position
                        // picks the matching courier. A null courier or a null name takes the
                        // vehicle_type string at the same index, or an empty string past the
                        // array's end. For example, with three couriers where the third has no
                        // name and vehicle_type holds two strings, the third entry is an empty
                        // string.
                        for (int i = 0; i < size; i++) {
                            Courier courier = this.fragment.courierIcons.get(i);
                            if (courier == null || courier.name == null) {
                                if (i < driverTypes.length) {
                                    vehicleTypes.add(driverTypes[i]);
                                } else {
                                    vehicleTypes.add("");
                                }
                            } else {
                                vehicleTypes.add(courier.name);
                            }
                        }
                        ArrayAdapter<String> vehicleTypeAdapter = new ArrayAdapter<>(
                            this.fragment.getContext(), R.layout.simple_spinner_item, vehicleTypes);
                        vehicleTypeAdapter.setDropDownViewResource(
                            R.layout.simple_spinner_dropdown_item);
                        this.fragment.views.courierSpinner.setAdapter(vehicleTypeAdapter);
                    }
                }
                return;
            }
            // A missing message key throws here too, so the catch runs and no toast is shown.
            String msg = responseJson.getString("message");
            String.format("[%s][%s] %s", "view_my_app_driver_icon", "ERROR", msg);
            Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
