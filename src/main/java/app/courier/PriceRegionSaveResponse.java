/*
 * Reads the save reply, whose outcome is a boolean success field. True finishes the hosting
 * activity with RESULT_OK, false shows the message in a toast and re-enables the check item, and
 * malformed JSON also re-enables it.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionSaveResponse implements Response.Listener {

    public final PriceRegionFormFragment fragment;
    public final MenuItem menuItem;

    public PriceRegionSaveResponse(PriceRegionFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "save_price_region", "RESPONSE", responseBody);
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            // org.json's getBoolean accepts a boolean or the strings "true" and "false"; anything
            // else, or a missing field, throws and ends in the catch block.
            boolean success = responseObject.getBoolean("success");
            if (success) {
                // The result is set before finish so that the launching activity receives
                // RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing message throws here, and the catch block still re-enables the item.
                String message = responseObject.getString("message");
                String.format("[%s][%s] %s", "save_price_region", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
