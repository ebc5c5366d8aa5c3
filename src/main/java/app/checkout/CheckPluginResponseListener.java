/*
 * Success callback for the plugin check request. It parses the data array into Product items,
 * stores them as the fragment's banners, and makes the running-out view visible if any item has
 * runningOut set.
 */
package app.checkout;

import com.android.volley.Response;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;

public class CheckPluginResponseListener implements Response.Listener {
    public final WebFragment owner;

    public CheckPluginResponseListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "view_check_plugin", "RESPONSE", resp);

        try {
            JSONObject jObj = new JSONObject(resp);
            // A missing or non-boolean success field makes getBoolean throw. Control then goes to
            // the catch, leaving banners unchanged.
            if (jObj.getBoolean("success") && !jObj.isNull("data")) {
                JSONArray dataArray = jObj.getJSONArray("data");

                owner.banners = Product.parseList(dataArray);
                // Stops at the first flagged product. This method only makes the view visible and
                // never hides it again.
                for (int i = 0; i < owner.banners.size(); i++) {
                    if (owner.banners.get(i).runningOut) {
                        owner.views.runningOut.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
