/*
 * Handles the reply to an invoice update from InvoiceUpdateFragment. A JSON reply with success
 * true closes the activity with RESULT_OK. A false flag, or a reply that cannot be parsed, enables
 * the menu item again so the update can be sent once more.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceUpdateListener implements Response.Listener {

    public final InvoiceUpdateFragment fragment;
    public final MenuItem menuItem;

    public InvoiceUpdateListener(InvoiceUpdateFragment fragment, final MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "update_invoice", "RESPONSE", responseBody);
        try {
            JSONObject data = new JSONObject(responseBody);
            boolean success = data.getBoolean("success");
            if (success) {
                // A fragment that is already detached has no activity. In that case a successful
                // reply closes nothing, and the menu item is left unchanged.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // Also reached when the success key is missing, because getBoolean throws
            // JSONException for an absent key.
            menuItem.setEnabled(true);
            e.printStackTrace();
        }
    }
}
