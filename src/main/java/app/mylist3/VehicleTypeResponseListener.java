/*
 * Fills the courier form's type spinner from the server's courier list. On success with data, it
 * parses the list into fragment.serviceItems, builds one label per item, and selects the item
 * whose courierType matches the stored one. Success without data closes the activity with
 * RESULT_OK, and a failure reply toasts its message.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class VehicleTypeResponseListener implements Response.Listener {
    public final MyListCourierFragment fragment;

    public VehicleTypeResponseListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", responseString);
        JSONObject responseJSON;
        try {
            responseJSON = new JSONObject(responseString);
            // A missing success key throws here and reaches the catch, instead of counting as
            // failure.
            if (responseJSON.getBoolean("success")) {
                if (!responseJSON.isNull("data")) {
                    // serviceItems is replaced even when there is no context; only the spinner
                    // update below needs one.
                    fragment.serviceItems = Courier.parseCouriers(
                            responseJSON.getJSONArray("data"), fragment.context);
                    if (fragment.getContext() != null) {
                        if (fragment.serviceItems != null) {
                            String[] spinnerArray = fragment
                                    .getResources()
                                    .getStringArray(R.array.vehicle_type);
                            ArrayList<String> spinnerArrayList = new ArrayList<>();
                            int gotoPage = 0;
                            // starts at the stored courier type and becomes the index of the matching item
                            int k = fragment.myList.courierType;
                            for (int i = gotoPage, ni = fragment.serviceItems.size(); i < ni; i++) {
                                Courier serviceItem = fragment.serviceItems.get(i);
                                if (serviceItem != null && serviceItem.name != null) {
                                    spinnerArrayList.add(serviceItem.name);
                                } else {
                                    // An item with no name takes vehicle_type[i], or an empty
                                    // string past that array's end, so there is one row per item.
                                    spinnerArrayList.add(i < spinnerArray.length ? spinnerArray[i] : "");
                                }
                                if (serviceItem != null && serviceItem.courierType == fragment.myList.courierType) {
                                    k = i;
                                }
                            }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                                    fragment.getContext(), R.layout.simple_spinner_item, spinnerArrayList);
                            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            fragment.views.typeSpinner.setAdapter(spinnerArrayAdapter);
                            if (k < fragment.serviceItems.size()) {
                                fragment.views.typeSpinner.setSelection(k);
                            }
                        }
                    }
                } else {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                String errorMessage = responseJSON.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", errorMessage);
                Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
