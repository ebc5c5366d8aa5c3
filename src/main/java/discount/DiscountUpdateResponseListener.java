/*
 * Handles the update response. Success sets RESULT_OK and closes the activity, a server-reported
 * failure toasts the server text, and unparseable JSON toasts a generic server error. The menu
 * item is re-enabled however the response turns out.
 */
package discount;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountUpdateResponseListener implements Response.Listener {
    private final DiscountEditFormFragment fragment;
    private final MenuItem menuItem;

    public DiscountUpdateResponseListener(DiscountEditFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "discount_update",
                "RESPONSE", res);
        try {
            JSONObject json = new JSONObject(res);
            // A missing or non-boolean success throws JSONException and leads to the generic error
            // toast.
            boolean success = json.getBoolean("success");

            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // Failure text comes from "error_msg", not "message". If that key is absent,
                // getString throws and server_response_error is toasted instead.
                String mes = json.getString("error_msg");
                String.format("[%s][%s] %s", "discount_update",
                        "ERROR", mes);
                Toast.makeText(fragment.getContext(), mes, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
        // Outside the try/catch, so it also runs after success, when finish has been requested but
        // the activity may still be showing.
        menuItem.setEnabled(true);
    }
}
