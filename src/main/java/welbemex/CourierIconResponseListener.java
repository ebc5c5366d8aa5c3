/*
 * Parses the courier icon list reply and, when the fragment is still attached, puts the courier
 * names into the driver type spinner. A successful reply with null data finishes the host activity
 * with RESULT_OK instead. A failed reply shows the server message in a short toast. Parse errors
 * are printed and leave the spinner as it was.
 */
package welbemex;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import app.model.Courier;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills WelbeMexFragment's driver type spinner from the app's courier icon list. Spinner
 * positions match the indexes in driverIcons.
 */
public class CourierIconResponseListener implements Response.Listener {

    public final WelbeMexFragment fragment;

    public CourierIconResponseListener(WelbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        String.format("[%s][%s] %s", "view_my_app_driver_icon", "RESPONSE", jsonString);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // getBoolean and getString throw JSONException when the key is missing, which ends in
            // the catch below.
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                if (!jsonObject.isNull("data")) {
                    // Parse courier list
                    JSONArray json = jsonObject.getJSONArray("data");

                    // driverIcons is replaced even when the fragment has no context, but the
                    // spinner is rebuilt below only while it is attached.
                    fragment.driverIcons = Courier.parseCouriers(json, fragment.getContext());

                    if (fragment.getContext() != null && fragment.driverIcons != null) {
                        String[] vehicleNames = fragment.getResources().getStringArray(R.array.vehicle_type);

                        ArrayList<String> courierNames = new ArrayList<>();

                        int variable = 0;
                        // Exactly one label is added per courier, so the labels line up with the
                        // list: the courier name, else the vehicle_type entry at the same index,
                        // else an empty string. For example, with three couriers where only the
                        // first has a name and vehicle_type holds two entries, the labels are that
                        // name, vehicle_type[1] and an empty string.
                        for (int size = fragment.driverIcons.size(); variable < size; variable++) {
                            Courier courier = fragment.driverIcons.get(variable);

                            if (courier != null && courier.name != null) {
                                courierNames.add(courier.name);
                            } else if (variable < vehicleNames.length) {
                                courierNames.add(vehicleNames[variable]);
                            } else {
                                courierNames.add("");
                            }
                        }

                        ArrayAdapter<String> vehicleTypes = new ArrayAdapter<>(fragment.getContext(),
                                R.layout.simple_spinner_item, courierNames);

                        vehicleTypes.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                        // Applying the vehicle type adapter to our spinner
                        fragment.views.driverTypeSpinner.setAdapter(vehicleTypes);
                    }
                } else {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);

                        activity.finish();
                    }
                }
            } else {
                String text = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_my_app_driver_icon", "ERROR", text);

                Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
