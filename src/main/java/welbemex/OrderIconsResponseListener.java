/*
 * Handles the courier-icon reply for the order form. When "success" is false, it toasts "message"
 * and returns. When "data" holds an array, it parses the array into fragment.courierTypes and
 * fills the courier spinner with one name per entry, preselecting the entry whose courierType
 * equals the loaded order's courrierType. When "data" is null, it sets RESULT_OK and finishes the
 * activity. fragment.order must already be set when a reply with data arrives, because its type is
 * read here.
 */
package welbemex;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.model.Courier;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderIconsResponseListener implements Response.Listener {
    public final WelbeMexOrderFormFragment fragment;

    public OrderIconsResponseListener(WelbeMexOrderFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String tag = "view_my_app_driver_icon";
        String.format("[%s][%s] %s", tag, "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            String msg;

            // This reply uses "success" and "message" keys, unlike the "error" and "error_msg"
            // keys read by the view and delete listeners.
            if (!jObj.getBoolean("success")) {
                msg = jObj.getString("message");
                String.format("[%s][%s] %s", tag, "ERROR", msg);
                Toast.makeText(this.fragment.getContext(), msg, Toast.LENGTH_SHORT).show();

                return;
            } else if (!jObj.isNull("data")) {
                // The parsed list replaces courierTypes even when the context is null. The spinner
                // is rebuilt only when both the context and the list are non-null.
                this.fragment.courierTypes = Courier.parseCouriers(jObj.getJSONArray("data"), this.fragment.getContext());

                if (this.fragment.getContext() != null && this.fragment.courierTypes != null) {
                    String[] courierTypes = this.fragment.getResources().getStringArray(R.array.vehicle_type);
                    ArrayList<String> courierNames = new ArrayList<>();

                    // selected starts as the raw type value, not an index. With no match, type 2
                    // and a list of 5 still select position 2, while type 7 skips setSelection.
                    // When several entries match, the last one wins.
                    int selected = this.fragment.order.courrierType;
                    int courrierType = this.fragment.order.courrierType;

                    for (int i = 0, ii = this.fragment.courierTypes.size(); i < ii; i++) {
                        Courier courier = this.fragment.courierTypes.get(i);

                        if (courier != null && courier.name != null) {
                            courierNames.add(courier.name);
                        } else {
                            // A missing name falls back to the vehicle_type resource entry at the
                            // same index, or to "" past its end. This keeps one name per list
                            // entry, so spinner positions stay aligned with courierTypes indexes.
                            courierNames.add(i < courierTypes.length ? courierTypes[i] : "");
                        }

                        if (courier != null && courier.courierType == courrierType) {
                            selected = i;
                        }
                    }

                    ArrayAdapter<String> courrierAdapter = new ArrayAdapter<>(this.fragment.getContext(),
                            R.layout.simple_spinner_item, courierNames);
                    courrierAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    this.fragment.views.courierTypeSpinner.setAdapter(courrierAdapter);

                    if (selected < this.fragment.courierTypes.size()) {
                        this.fragment.views.courierTypeSpinner.setSelection(selected);
                    }
                }
            } else {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
