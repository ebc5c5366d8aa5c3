/*
 * Parses the driver report reply, copies its summary figures and per-driver orders into the report
 * fragment, then has the fragment redraw through populateReport. When the server flags an error,
 * its error_msg is toasted. A success with a null result closes the host activity. An outer JSON
 * failure is only printed: fields already assigned stay set, but the report is not redrawn.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverReportResponseListener implements Response.Listener {
    public final DriverReportFragment fragment;

    public DriverReportResponseListener(DriverReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String.format("[%s][%s] %s", "view_my_app_driver_report", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);

            // getBoolean throws when error is absent, which jumps to the outer catch before any
            // fragment field changes.
            if (!jsonResponse.getBoolean("error")) {
                if (!jsonResponse.isNull("result")) {
                    JSONObject crm = jsonResponse.getJSONObject("result");
                    fragment.header = !crm.isNull("app_name") ? crm.getString("app_name") : null;
                    fragment.currency = !crm.isNull("currency") ? crm.getString("currency") : null;
                    // Missing or null numbers fall back to zero, so a rating of 0 can mean either
                    // no data or a real zero.
                    fragment.rating = !crm.isNull("rating") ? crm.getDouble("rating") : 0;
                    fragment.doneCount = !crm.isNull("done") ? crm.getInt("done") : 0;
                    fragment.revenue = !crm.isNull("revenue") ? crm.getLong("revenue") : 0;

                    // Unlike the summary fields, driver has no fallback. An absent or null array
                    // throws, and populateReport is never reached.
                    JSONArray jsonArray = crm.getJSONArray("driver");
                    ArrayList<Order> items = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each malformed entry is skipped on its own, so three entries with one
                        // bad one yield two orders.
                        try {
                            Order item = new Order(jsonArray.getJSONObject(i), 10);
                            items.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.reportItems = items;
                    DriverReportFragment.populateReport(fragment);
                } else {
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_driver_report", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
