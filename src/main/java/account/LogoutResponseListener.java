package account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import app.account.AccountProfileFragment2;

public class LogoutResponseListener implements Response.Listener {
    public final AccountProfileFragment2 fragment;

    public LogoutResponseListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String.format("[%s][%s] %s", "logout_user", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject((String) response);

            // After the server confirms, the local sign-out runs. On a server error, the user
            // stays signed in and the button is enabled for a retry. A reply without "error"
            // throws before either branch, and the catch enables the button too.
            if (!jObj.getBoolean("error")) {
                AccountProfileFragment2.signOut(fragment);
            }
            else {
                String err_msg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "logout_user", "ERROR", err_msg);

                fragment.views.logoutLayout.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            fragment.views.logoutLayout.setEnabled(true);
        }
    }
}
