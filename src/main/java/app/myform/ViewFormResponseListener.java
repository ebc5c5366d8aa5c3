/*
 * Handles the reply to a form load. On success with a non-null data object, it builds the
 * fragment's form from that object and fills the editor views. On failure it shows the server's
 * message in a long toast, and malformed JSON is only printed.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Ticket;

public class ViewFormResponseListener implements Response.Listener<String> {
    public final MyAppFormEditFragment fragment;

    public ViewFormResponseListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String msg = String.format("[%s][%s] %s", "view", "RESPONSE", response);
        JSONObject root = null;

        try {
            root = new JSONObject(response);

            boolean success = root.getBoolean("success");

            if (success) {
                // If success comes with null or missing data, form stays null, and a later
                // saveForm shows the data-not-loaded toast.
                if (!root.isNull("data")) {
                    JSONObject data = root.getJSONObject("data");

                    fragment.form = new Ticket(data, 1);
                    // populateViews copies the form's uniqueId into formId, so later saves go
                    // through the update path.
                    MyAppFormEditFragment.populateViews(fragment);
                }
            } else {
                String message = root.getString("message");
                msg = String.format("[%s][%s] %s", "view", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
