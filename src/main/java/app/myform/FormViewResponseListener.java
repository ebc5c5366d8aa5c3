/*
 * Handles the reply to a report fetch for MyAppFormReportFragment. When success is true and data
 * is present, it builds a Ticket from data with a second argument of 1, stores it on owner.report
 * and calls the static loadReport. Success false shows message as a long toast.
 */
package app.myform;

import com.android.volley.Response;
import android.widget.Toast;

import app.model.Ticket;

import org.json.JSONException;
import org.json.JSONObject;

public class FormViewResponseListener implements Response.Listener {

    public final MyAppFormReportFragment owner;

    public FormViewResponseListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        final String r = (String) response;
        String.format("[%s][%s] %s","view", "RESPONSE", r);

        try {
            JSONObject json = new JSONObject(r);
            boolean success1 = json.getBoolean("success");
            if (success1) {
                // isNull is true both for a missing key and for JSON null, so both cases leave
                // owner.report unchanged and show nothing.
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    // Set before loadReport runs, so anything that call reads from owner.report is
                    // the new ticket.
                    owner.report = new Ticket(data, 1);
                    MyAppFormReportFragment.loadReport(owner);
                }
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s","view", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
