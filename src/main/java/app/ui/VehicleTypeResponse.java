/*
 * Volley listener that turns the courier list in the response into labels for the owner's vehicle
 * type spinner. A courier's name is used when present, otherwise the vehicle_type string at the
 * same index, otherwise an empty label, so the spinner gets one row per courier. A success with
 * null data instead sets RESULT_OK and finishes the activity. A failure shows the server message
 * as a toast.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class VehicleTypeResponse implements Response.Listener {
    public final DiscountFormDialog owner;

    public VehicleTypeResponse(DiscountFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);

            if (jObj.getBoolean("success")) {
                if (!jObj.isNull("data")) {
                    // Parsed before the context check, so items are stored even when the owner is
                    // detached, in which case no spinner is built.
                    owner.items = Courier.parseCouriers(jObj.getJSONArray("data"), owner.getContext());
                    if (owner.getContext() != null) {
                        if (owner.items != null) {
                            String[] typeArr = owner.getResources().getStringArray(R.array.vehicle_type);
                            List<String> couriers = new ArrayList<>();
                            // For example, items [a courier named Car, null, a courier with no
                            // name] with a two-entry resource array give [Car, the array's entry
                            // 1, an empty label].
                            for (int i = 0, s = owner.items.size(); i < s; i++) {
                                Courier courier = owner.items.get(i);
                                if (courier != null &&
                                        courier.name != null) {
                                    couriers.add(courier.name);
                                } else if (i < typeArr.length) {
                                    couriers.add(typeArr[i]);
                                } else couriers.add("");
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(owner.getContext(),
                                    R.layout.simple_spinner_item, couriers);
                            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            owner.views.typeVehicleSpinner.setAdapter(adapter);
                        }
                    }
                } else {
                    // Success with null data is treated as finished: the activity returns OK and
                    // closes.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                // A failure without a message key throws and is only logged, so no toast appears.
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
