/*
 * Parses the city list reply. On success it stores the parsed cities on the fragment and only then
 * attaches the picker to the city row, so the picker cannot be opened before a list exists. A
 * false success shows the server message in a toast, and malformed JSON is printed.
 */
package app.courier;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.CityOption;

public class CityListResponse implements Response.Listener {

    public final PriceRegionFormFragment fragment;

    public CityListResponse(PriceRegionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type is used here, and Volley delivers a StringRequest's body as a
        // String, so the cast matches what arrives.
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "list_city", "RESPONSE", responseBody);
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            boolean success = responseObject.getBoolean("success");
            if (success) {
                // A successful reply with null data leaves cities null and the city row without a
                // click listener.
                if (!responseObject.isNull("data")) {
                    fragment.cities = CityOption.parseList(responseObject.getJSONArray("data"));
                    fragment.views.cityNameLayout.setOnClickListener(new CityDialogClickListener(fragment));
                }
            } else {
                // If the message field is missing, getString throws and control goes to the catch
                // block, so no toast is shown.
                String message = responseObject.getString("message");
                String.format("[%s][%s] %s", "list_city", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
