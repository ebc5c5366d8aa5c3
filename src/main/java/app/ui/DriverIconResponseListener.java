/*
 * Volley success handler for DiscountEditDialog that turns the courier list response into spinner
 * entries. It then selects the courier whose type matches discountData.courrierType. With success
 * true and data present, it parses the couriers and fills the spinner. With data null, it returns
 * RESULT_OK to the activity and finishes it. With success false, it shows the server message as a
 * toast. JSON errors are printed and otherwise ignored.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class DriverIconResponseListener implements Response.Listener {
    public final DiscountEditDialog owner;

    public DriverIconResponseListener(DiscountEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseString = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", responseString);
        try {
            final JSONObject jsonObject = new JSONObject(responseString);
            final boolean status = jsonObject.getBoolean("success");

            if (status) {
                if (!jsonObject.isNull("data")) {
                    owner.vehicleTypes = Courier.parseCouriers(jsonObject.getJSONArray("data"), owner.getContext());

                    // Checks that the fragment still has a context and that parsing produced a
                    // list before it touches resources.
                    if ((owner.getContext() != null) && (owner.vehicleTypes != null)) {
                        // Fallback names, taken by index for couriers that are null or have no
                        // name.
                        final String[] vehicleNames = owner.getResources().getStringArray(R.array.vehicle_type);
                        final ArrayList<String> courierTypes = new ArrayList<>();

                        final int courierSize = owner.vehicleTypes.size();
                        // Starts as the raw courier type. If no courier matches, this value is
                        // later treated as a spinner position.
                        int courierId = owner.discountData.courrierType;

                        for (int i = 0; i < courierSize; i++) {
                            final Courier item = owner.vehicleTypes.get(i);
                            // Example: if item 2 is null and vehicleNames has length 3,
                            // vehicleNames[2] is used. With length 2, an empty string is added
                            // instead, so spinner positions still line up with vehicleTypes.
                            if ((item != null) && (item.name != null)) {
                                courierTypes.add(item.name);
                            } else {
                                if (i < vehicleNames.length) {
                                    courierTypes.add(vehicleNames[i]);
                                } else {
                                    courierTypes.add("");
                                }
                            }

                            // A later match overwrites an earlier one, so the last matching index
                            // wins.
                            if ((item != null) && (item.courierType == owner.discountData.courrierType)) {
                                courierId = i;
                            }
                        }

                        // One label per courier in list order, so a spinner position equals an
                        // index in vehicleTypes.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(owner.getContext(), R.layout.simple_spinner_item, courierTypes);
                        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        owner.holder.vehicleTypeSpinner.setAdapter(adapter);

                        // Guards the selection. For example, with no match, courrierType 5 and 3
                        // couriers, the spinner stays on its default first item.
                        if (courierId < owner.vehicleTypes.size()) {
                            owner.holder.vehicleTypeSpinner.setSelection(courierId);
                        }
                    }
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                final String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
