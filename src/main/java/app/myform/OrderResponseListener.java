/*
 * Volley success callback for the order report list. It parses the JSON body; when success is true
 * and data is non-null, it turns each array entry into an ActivityRecord built with 3 as its
 * second argument. It then replaces the fragment's items with the new list and calls bindReport. A
 * false success shows the message as a long toast.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ActivityRecord;

public class OrderResponseListener implements Response.Listener {
    public final OrderReportFragment fragment;

    public OrderResponseListener(OrderReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object resp) {
        final String response = (String) resp;
        String.format("[%s][%s] %s", "view_report", "RESPONSE", response);
        try {
            final JSONObject res = new JSONObject(response);

            boolean isSuccess = res.getBoolean("success");
            if (isSuccess) {
                //success
                if (!res.isNull("data")){
                    // getJSONArray throws if data is not an array; the outer catch then leaves
                    // items unchanged and skips bindReport.
                    final JSONArray data = res.getJSONArray("data");

                    ArrayList<ActivityRecord> list = new ArrayList<>();
                    // Each entry has its own try, so a non-object entry is skipped with a printed
                    // trace and the rest still load; for example, 5 entries with one bad give 4
                    // items.
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            final JSONObject item = data.getJSONObject(i);
                            list.add(new ActivityRecord(item, 3));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new list replaces the old one rather than extending it, so records from
                    // earlier loads are dropped; with null data, items keeps its previous value.
                    fragment.items = list;

                    OrderReportFragment.bindReport(fragment);
                }
            } else {
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "view_report", "ERROR", urmsg);
                Toast.makeText(fragment.context, urmsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
