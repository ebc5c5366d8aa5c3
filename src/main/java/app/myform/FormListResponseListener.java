/*
 * Parses the form list reply for the owning list fragment. When success is true and data is
 * present, the JSON array is turned into tickets, stored as the fragment's forms, and the list
 * visibility is updated. When success is false, the server's message is shown in a long toast.
 * JSON errors are only printed.
 */
package app.myform;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Ticket;

public class FormListResponseListener implements Response.Listener {
    public final MyAppFormFragment owner;

    public FormListResponseListener(MyAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "view", "RESPONSE", resp);
        try {
            JSONObject jObj = new JSONObject(resp);
            boolean success = jObj.getBoolean("success");
            if (success) {
                // A null or missing data field keeps the previous forms list and skips the
                // visibility update.
                if (!jObj.isNull("data")) {
                    JSONArray jData = jObj.getJSONArray("data");
                    // The list is stored before updateListVisibility is called, so that call sees
                    // the new forms.
                    owner.forms = Ticket.parseList(jData);
                    MyAppFormFragment.updateListVisibility(owner);
                }
            } else {
                // A missing message makes getString throw into the catch, and then no toast
                // appears.
                String errorMessage = jObj.getString("message");
                String.format("[%s][%s] %s", "view", "ERROR", errorMessage);
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
