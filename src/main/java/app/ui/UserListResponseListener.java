/*
 * Parses the user list reply for the invoice bill dialog. On success with data, it builds a
 * UserAccount for each entry, replaces the dialog's users, appends their names to userNames and
 * then binds the dialog's listeners.
 */
package app.ui;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserAccount;

public class UserListResponseListener implements Response.Listener {

    public final InvoiceBillDialog fragment;

    public UserListResponseListener(InvoiceBillDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String logFormat = "[%s][%s] %s";
        String.format(logFormat, "list_user", "RESPONSE", responseString);
        try {
            JSONObject json = new JSONObject(responseString);
            // A false success or null data skips everything, including bindListeners; a missing
            // success key throws into the catch.
            if (json.getBoolean("success") && !json.isNull("data")) {
                JSONArray data = json.getJSONArray("data");

                ArrayList<UserAccount> users = new ArrayList<>();

                // looping through json
                for (int i = 0; i < data.length(); i++) {
                    // A malformed entry is skipped, so users can end up shorter than the data
                    // array.
                    try {
                        UserAccount account = new UserAccount(data.getJSONObject(i));
                        users.add(account);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                this.fragment.users = users;

                // store user names
                for (int i = 0; i < this.fragment.users.size(); i++) {
                    // userNames is appended to here, not cleared, so it grows with each reply
                    // handled.
                    this.fragment.userNames.add(this.fragment.users.get(i).name);
                }
                // Listeners are bound only after both lists are filled.
                InvoiceBillDialog.bindListeners(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
