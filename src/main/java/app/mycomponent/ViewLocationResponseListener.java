/*
 * Handles the reply to a location load for the map form. On success with data, it builds a Listing
 * from the data object, stores it on the owner and calls the fragment's static bindLocation. On
 * failure it shows the server's message in a toast.
 */
package app.mycomponent;

import android.widget.Toast;

import app.model.Listing;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewLocationResponseListener implements Response.Listener {

    public final MyMapFormFragment owner;

    public ViewLocationResponseListener(MyMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        Object[] messageArgs;
        Listing location;

        messageArgs = new Object[]{"view_location", "RESPONSE", responseString};
        String.format("[%s][%s] %s", messageArgs);

        // parse the response
        try {
            // parse the json object from server response
            final JSONObject json = new JSONObject(responseString);

            boolean responseSuccess = json.getBoolean("success");
            if (responseSuccess) {
                // Success with null or absent data leaves the owner's current location and view
                // untouched.
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    location = new Listing(data, 2);

                    // Stored first, because bindLocation receives only the owner and the new
                    // Listing reaches it through this field.
                    this.owner.location = location;

                    MyMapFormFragment.bindLocation(this.owner);
                }
            } else {
                // A failed reply must carry message; without it getString throws, and only the
                // stack trace is printed.
                String message = json.getString("message");

                messageArgs = new Object[]{"view_location", "ERROR", message};
                String.format("[%s][%s] %s", messageArgs);

                Toast.makeText(this.owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
