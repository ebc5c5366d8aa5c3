/*
 * Volley success callback for the form report list. It parses the JSON body; when success is true
 * and data is non-null, it turns each array entry into an ActivityRecord built with 1 as its
 * second argument. It then replaces the owner's items with the new list and calls bindReport. A
 * false success toasts the server message, and parse errors only print a trace.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ActivityRecord;

public class ReportResponseListener implements Response.Listener {
    public final MyAppFormReportFragment owner;

    public ReportResponseListener(MyAppFormReportFragment owner) {
        this.owner = owner;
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
                    // items unchanged and bindReport is not called.
                    final JSONArray data = res.getJSONArray("data");

                    ArrayList<ActivityRecord> list = new ArrayList<>();
                    // Entries are parsed one by one in their own try, so a bad entry is dropped
                    // and the rest are kept; an empty array yields an empty list and still calls
                    // bindReport.
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            final JSONObject item = data.getJSONObject(i);
                            list.add(new ActivityRecord(item, 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The old list is replaced, not extended, so stale records from an earlier
                    // load do not remain.
                    owner.items = list;

                    MyAppFormReportFragment.bindReport(owner);
                }
            } else {
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "view_report", "ERROR", urmsg);
                Toast.makeText(owner.getContext(), urmsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
