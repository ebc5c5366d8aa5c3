/*
 * Parses the courier service list from the server into the owner form fragment's services field
 * and fills the vehicle-type spinner with one label per service. A response with success true but
 * null data closes the activity with RESULT_OK instead. Success false shows the server message in
 * a short toast. JSON errors are only printed, which leaves the spinner as it was.
 */
package app.mylist3;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import app.model.Courier;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierCreateVehicleTypeResponseListener implements Response.Listener {
    public final CourierListFormFragment owner;

    public CourierCreateVehicleTypeResponseListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", result);

        try {
            JSONObject responseObj = new JSONObject(result);

            boolean success = responseObj.getBoolean("success");

            if (success) {
                if (!responseObj.isNull("data")) {
                    // owner.services is replaced before the context check, so it is updated even
                    // when the fragment has no context and the spinner is skipped.
                    owner.services = Courier.parseCouriers(
                            responseObj.getJSONArray("data"), owner.context);

                    if (owner.getContext() != null && owner.services != null) {
                        String[] vehicleTypes = owner.getResources().getStringArray(R.array.vehicle_type);

                        ArrayList<String> serviceNames = new ArrayList<>();
                        // Each service adds exactly one label, so spinner positions line up with
                        // indexes in owner.services. The label is the service's own name, else the
                        // vehicle_type resource entry at the same index, else an empty string. For
                        // example, with three resource entries and an unnamed service at index 4,
                        // the index falls past the array and gets an empty string.
                        for (int i = 0, len = owner.services.size(); i < len; i++) {
                            Courier service = owner.services.get(i);
                            if (service != null && service.name != null) {
                                serviceNames.add(service.name);
                            } else if (i < vehicleTypes.length) {
                                serviceNames.add(vehicleTypes[i]);
                            } else {
                                serviceNames.add("");
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                owner.getContext(), R.layout.simple_spinner_item, serviceNames);
                        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        owner.views.typeSpinner.setAdapter(adapter);
                    }
                } else {
                    owner.getActivity().setResult((Activity.RESULT_OK));
                    owner.getActivity().finish();
                }
            } else {
                String errorMsg = responseObj.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", errorMsg);

                Toast.makeText(owner.context, errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
