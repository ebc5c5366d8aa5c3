/*
 * Handles the answer to a welcome-screen update from MyAppWelcomeFragment. An error flag of false
 * shows the applied toast. A true flag shows the server's error_msg and re-enables the menu item
 * if one was given. The submit button is turned back on in every outcome.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWelcomeResponseListener implements Response.Listener<String> {
    public final MyAppWelcomeFragment fragment;
    public final MenuItem menuItem;

    public UpdateWelcomeResponseListener(MyAppWelcomeFragment welcomeFragment, MenuItem item) {
        fragment = welcomeFragment;
        menuItem = item;
    }

    @Override
    public void onResponse(String response) {
        String responseString = response;
        String logMessage = String.format("[%s][%s] %s", "update_my_app_welcome", "RESPONSE", responseString);
        try {
            JSONObject jObj = new JSONObject(responseString);
            // Failure is signalled by an error flag, the opposite sense of the success key used
            // elsewhere; a missing key throws into the catch.
            boolean error = jObj.getBoolean("error");
            if (!error) {
                // On success the menu item stays disabled; only the submit button below is
                // re-enabled.
                Toast.makeText(fragment.getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
            } else {
                String errorMsg = jObj.getString("error_msg");
                String errorLog = String.format("[%s][%s] %s", "update_my_app_welcome", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                if (menuItem != null) menuItem.setEnabled(true);
            }
            fragment.holder.submitButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure re-enables both controls but shows no message.
            if (menuItem != null) menuItem.setEnabled(true);
            fragment.holder.submitButton.setEnabled(true);
        }
    }
}
