/*
 * Handles the city list reply. On success with data, the array is parsed into the owner's
 * cityPrices. On success with null data, nothing happens. On failure, the server's message is
 * shown in a long toast. A JSON error only prints the stack trace.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.CityOption;

public class CityListResponseListener implements Response.Listener<String> {
    public final MyAppBroadcastFragment owner;

    public CityListResponseListener(MyAppBroadcastFragment owner) { this.owner = owner; }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "list_city", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    MyAppBroadcastFragment f = this.owner;
                    f.cityPrices = CityOption.parseList(json.getJSONArray("data"));
                    // The picker click is attached only after cityPrices is filled, so the city
                    // picker can't open before a list exists.
                    this.owner.views.cityNameLayout.setOnClickListener(new CityPickerClickListener(f));
                    return;
                }
                return;
            }
            // This reply reads its error text from "message", not "error_msg".
            String errorMessage = json.getString("message");
            String.format("[%s][%s] %s", "list_city", "ERROR", errorMessage);
            Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
