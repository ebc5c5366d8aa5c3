/*
 * Every failure path re-enables the logout-all button so the user can retry: a reply with "error"
 * true, or a JSONException from a malformed body or a missing key. The success path leaves the
 * button disabled because the screen moves on to login.
 */
package app.account;

import android.content.Intent;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the logout-all response. On success it clears the stored login, feature flags and the
 * LoginManager session, then opens login with request code 1.
 */
public class LogoutResponseListener implements Response.Listener {

    public final ShipmentFormFragment fragment;

    public LogoutResponseListener(ShipmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        final String strResponse = (String) response;

        String.format("[%s][%s] %s", "logout_all", "RESPONSE", strResponse);

        try {
            final JSONObject json = new JSONObject(strResponse);

            // Response Code
            final boolean hasError = json.getBoolean("error");

            if (!hasError) {

                // Set login status
                fragment.session.clearLogin();

                // The SDK is initialized with the application context before LoginManager is used,
                // so logOut works even if nothing initialized it earlier.
                FacebookSdk.sdkInitialize(
                        fragment.getActivity().getApplicationContext());

                LoginManager.getInstance().logOut();

                // Start login activity
                fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginAct.class), 1);
            } else {
                final String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "logout_all", "ERROR", errorMessage);

                fragment.views.logoutAllButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            fragment.views.logoutAllButton.setEnabled(true);
        }
    }
}
