/*
 * Handles the export reply. On success true it toasts message, otherwise it toasts error_msg, and
 * in every case, including a JSON parse failure, it re-enables the export menu item.
 */
package app.myform;

import com.android.volley.Response;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportResponseListener implements Response.Listener {

    public final MyAppFormReportFragment owner;
    public final MenuItem item;

    public ExportResponseListener(MyAppFormReportFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        final String r = (String) response;
        String.format("[%s][%s] %s","export", "RESPONSE", r);

        try {
            JSONObject json = new JSONObject(r);
            boolean success1 = json.getBoolean("success");

            if (success1) {
                String message = json.getString("message");

                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s","export", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try, so the item that ExportClickListener disabled is enabled again
        // even when getBoolean or getString throws.
        item.setEnabled(true);
    }
}
