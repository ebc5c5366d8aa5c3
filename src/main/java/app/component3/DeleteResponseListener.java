/*
 * Handles the delete reply as JSON: on success it closes the host activity with RESULT_OK;
 * otherwise it shows the server's error_msg in a toast and re-enables the menu item.
 */
package app.component3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteResponseListener implements Response.Listener {

    public final CtaFormFragment fragment;
    public final MenuItem menuItem;

    public DeleteResponseListener(CtaFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because the request is a StringRequest, which delivers the body as a
        // String.
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "delete_cta", "RESPONSE", responseBody);

        try {
            // A body that is not JSON or has no success key, or a failure reply without error_msg,
            // throws JSONException into the catch, which only re-enables the item.
            JSONObject jsonResponse = new JSONObject(responseBody);
            boolean success = jsonResponse.getBoolean("success");

            if (success) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                String errorMessage = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "delete_cta", "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                this.menuItem.setEnabled(true);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }

}
