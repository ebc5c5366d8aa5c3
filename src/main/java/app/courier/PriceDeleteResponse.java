/*
 * Reads the delete reply, which signals failure through a boolean error field, the opposite sense
 * of the region endpoints' success field. When error is false, the hosting activity finishes with
 * RESULT_OK. A server error shows error_msg in a toast and re-enables the menu item, and malformed
 * JSON re-enables it as well.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDeleteResponse implements Response.Listener {

    public final PriceFormFragment fragment;
    public final MenuItem menuItem;

    public PriceDeleteResponse(PriceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_price_delete", "RESPONSE", responseBody);
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            // getBoolean throws if error is missing or is not a boolean-like value, which sends
            // control to the catch path.
            boolean error = responseObject.getBoolean("error");
            if (!error) {
                // The result is set before finish so that it is the one delivered back to the
                // activity that launched this screen.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing error_msg throws here and ends in the catch block, which still
                // re-enables the item.
                String errorMsg = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_price_delete", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
