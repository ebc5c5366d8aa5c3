/*
 * Fills the edit screen's vehicle spinner from a courier list response and preselects the
 * discount's stored courier type. The parsed list is kept in fragment.courierIcons, and
 * DetailSubmitRequest indexes that list by spinner position, so label order must match list order.
 * A null data field finishes the activity with RESULT_OK. A failed response toasts the server
 * message, and malformed JSON is only printed.
 */
package discount;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.model.Courier;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailCourierResponseListener implements Response.Listener {
    private final DiscountEditFormFragment fragment;

    public DetailCourierResponseListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon",
                "RESPONSE", res);
        try {
            JSONObject json = new JSONObject(res);
            // getBoolean throws JSONException when success is missing or not a boolean, which
            // sends control to the catch.
            boolean success = json.getBoolean("success");

            if (success) {
                // isNull is true both for an absent key and for an explicit JSON null.
                if (!json.isNull("data")) {
                    JSONArray items = json.getJSONArray("data");
                    // parse json to adapter list object
                    fragment.courierIcons = Courier.parseCouriers(items, fragment.getContext());

                    // getContext returns null once the fragment is detached, so this is checked
                    // after the response arrives.
                    if (fragment.getContext() != null && fragment.courierIcons != null) {
                        String[] array = fragment.getResources().getStringArray(R.array.vehicle_type);
                        ArrayList<String> texts = new ArrayList<>();
                        final int count = fragment.courierIcons.size();
                        // Starts as the raw courier type. If no courier matches, that number is
                        // used directly as a spinner position: type 2 with three couriers selects
                        // index 2.
                        int selection = fragment.discount.courrierType;

                        // get array of names
                        for (int i = 0; i < count; i++) {
                            Courier model = fragment.courierIcons.get(i);
                            if (model != null && model.name != null) {
                                texts.add(model.name);
                            } else {
                                // A null or nameless entry falls back to the vehicle_type label at
                                // the same index, or to an empty label past the array's end. This
                                // keeps exactly one label per list entry.
                                texts.add(i < array.length ? array[i] : "");
                            }

                            // Later matches overwrite earlier ones, so the last courier with the
                            // matching type decides the selection.
                            if (model != null && model.courierType == fragment.discount.courrierType) {
                                selection = i;
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(),
                                R.layout.simple_spinner_item, texts);
                        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        fragment.views.vehicleTypeSpinner.setAdapter(adapter);

                        // Skips out-of-range positions. A stored type 7 with three couriers and no
                        // match leaves the spinner at its default.
                        if (selection < fragment.courierIcons.size()) {
                            fragment.views.vehicleTypeSpinner.setSelection(selection);
                        }
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String mes = json.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon",
                        "ERROR", mes);
                Toast.makeText(fragment.getContext(), mes, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
