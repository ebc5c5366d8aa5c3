/*
 * Volley success callback for deleting a form. It parses the JSON body and checks its success
 * field. On success it removes the record whose id matches formId from the report fragment's
 * items, then empties the list and starts loadReport. On failure it toasts the server's message.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ActivityRecord;

public class FormReportDeleteResponseListener implements Response.Listener {
    public final MyAppFormReportFragment owner;

    public final String formId;

    public FormReportDeleteResponseListener(MyAppFormReportFragment owner, String formId) {
        this.owner = owner;
        this.formId = formId;
    }

    @Override
    public void onResponse(Object resp) {
        final String response = (String) resp;
        String.format("[%s][%s] %s", "delete", "RESPONSE", response);
        try {
            final JSONObject res = new JSONObject(response);

            boolean isSuccess  = res.getBoolean("success");
            if (isSuccess) {
                //success
                {
                    //delete form
                    int index = -1;
                    int i = 0;
                    // Scans every item and keeps the last index whose id equals formId, so with
                    // duplicate ids only the last match is taken; index stays -1 when nothing
                    // matches.
                    for (ActivityRecord activity: owner.items) {
                        if (activity.id.equals(formId)) {
                            index = i;
                        }
                        i++;
                    }
                    if (index > -1) {
                        // index is an int, so List.remove(int) removes by position rather than by
                        // value.
                        owner.items.remove(index);
                    }
                }
                owner.items.clear();
                MyAppFormReportFragment.loadReport(owner);

            } else {
                // getString throws if message is missing; the catch then prints the trace and no
                // toast is shown.
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "delete", "ERROR", urmsg);
                Toast.makeText(owner.getContext(), urmsg, Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
