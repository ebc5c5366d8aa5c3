/*
 * Handles the response that lists the user's forms: a successful body with data is parsed into
 * Ticket objects, stored on the owning SelectMyAppFragment, and the fragment's filter is applied
 * again.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Ticket;
import com.android.volley.Response;

public class MyFormListResponseListener implements Response.Listener {
    public final SelectMyAppFragment owner;

    public MyFormListResponseListener(SelectMyAppFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        String responseString = (String) o;

        String.format("[%s][%s] %s", "load_my_form_all", "RESPONSE", responseString);

        try {
            JSONObject mainObject = new JSONObject(responseString);

            // A missing or null success field counts as failure; a failure without error_msg then
            // throws JSONException, which the catch below only prints.
            boolean success = !mainObject.isNull("success") &&
                    (mainObject.getBoolean("success"));

            if (success) {
                // A successful body with null data leaves the current list and the filter
                // untouched.
                if (!mainObject.isNull("data")) {
                    JSONArray responseArray = mainObject.getJSONArray("data");
                    // myApps is replaced before applyFilter, so the new list is the one shown.
                    this.owner.myApps = Ticket.parseList(responseArray);

                    SelectMyAppFragment.applyFilter(this.owner);
                }
            } else {
                String errMsg = mainObject.getString("error_msg");

                String.format("[%s][%s] %s", "load_my_form_all", "ERROR", errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
