/*
 * Handles the server's reply to a price create, expected to be a JSON object with a boolean error
 * field. When error is false the activity reports RESULT_OK and finishes; when true the error_msg
 * text appears in a long toast and the menu item is enabled again. A body that fails to parse or
 * lacks those fields also enables the item again.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener used for price create request
 */
public class PriceCreateResponseListener implements Response.Listener {
    /**
     * Response listener for the price create request, tied to PriceCreateFormFragment and the menu item
     * that sent the request.
     */
    public final PriceCreateFormFragment fragment;
    public final MenuItem menuItem;

    public PriceCreateResponseListener(PriceCreateFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.menuItem = item;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers the body as a String, so the raw Object is cast back.
        String responseVal = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_price_create", "RESPONSE", responseVal);
        try {
            JSONObject jsonObject = new JSONObject(responseVal);
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_price_create", "ERROR", errorMsg);
                Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
