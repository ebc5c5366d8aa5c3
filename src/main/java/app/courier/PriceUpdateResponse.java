/*
 * Reads the update reply, where a boolean error field set to false means success and finishes the
 * hosting activity with RESULT_OK. A true error shows error_msg in a toast and re-enables the
 * check item, and malformed JSON re-enables it as well.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceUpdateResponse implements Response.Listener {

    public final PriceFormFragment fragment;
    public final MenuItem menuItem;

    public PriceUpdateResponse(PriceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_price_update", "RESPONSE", responseBody);
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            // A missing or non-boolean error field throws here and takes the catch path.
            boolean error = responseObject.getBoolean("error");
            if (!error) {
                // The result is set before finish so that the launching activity receives
                // RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing error_msg throws here, and the catch block still re-enables the item.
                String errorMsg = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_price_update", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
