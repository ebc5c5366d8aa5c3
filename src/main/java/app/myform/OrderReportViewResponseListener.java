/*
 * Volley success callback for fetching a single order report. It parses the JSON body. When
 * success is true and data is present, it builds a Ticket from the data object with 1 as its
 * second argument, stores it as the fragment's report and calls loadReport. A false success shows
 * the server message as a long toast, and parse errors only print a trace.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Ticket;

public class OrderReportViewResponseListener implements Response.Listener {
    public final OrderReportFragment fragment;

    public OrderReportViewResponseListener(OrderReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String resp = (String) response;
        String.format("[%s][%s] %s", "view", "RESPONSE", resp);
        try {
            final JSONObject res = new JSONObject(resp);

            boolean isSuccess = res.getBoolean("success");
            if (isSuccess) {
                //success
                if (!res.isNull("data")){

                    // getJSONObject throws if data is not an object; the outer catch then leaves
                    // report unchanged.
                    final JSONObject data = res.getJSONObject("data");

                    fragment.report = new Ticket(data, 1);

                    OrderReportFragment.loadReport(fragment);
                }

            } else {
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "view", "ERROR", urmsg);
                Toast.makeText(fragment.context, urmsg, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
