/*
 * Handles the backend's reply to the registration POST. It closes the progress dialog and parses
 * the body as JSON. On success it stores the login in the session and continues through
 * NetworkHelper.loginWithToken. On a reported error or an unparseable reply it shows a toast.
 */
package app.register;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.NetworkHelper;

public class RegisterResponseListener implements Response.Listener {
    public final RegisterTwoFragment owner;

    public RegisterResponseListener(RegisterTwoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object ro) {
        // The listener is raw-typed, so the payload arrives as Object; StringRequest delivers a
        // String.
        final String response = (String) ro;
        String.format("[%s][%s] %s", "check_register", "RESPONSE", response);

        // Dismissed before parsing, so the dialog closes whether the reply succeeds, reports an
        // error or fails to parse.
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();

        // Ketika response adalah berupa objek JSON
        try {
            JSONObject jResponse = new JSONObject(response);
            // A missing "error" key throws JSONException and ends in the generic failure toast
            // below.
            boolean error = jResponse.getBoolean("error");

            // Ketika tidak ada error ketika melakukan pendaftaran
            if (!error) {
                String uid = jResponse.getString("token");
                // The "token" value is saved as the uid together with the whole response object
                // and the "register_manual" source label.
                owner.session.saveLogin(uid, jResponse, "register_manual");
                owner.session.setFirstTimeLaunch(false);
                // The owner's stored request is passed along with this fragment's tag.
                NetworkHelper.loginWithToken(owner.getActivity(), owner.session, owner.request, RegisterTwoFragment.TAG, true);
            } else {

                // Ada error ketika melakukan pendaftaran
                String errorMsg = jResponse.getString("error_msg");
                // The backend's own error_msg text is shown as is.
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                String.format("[%s][%s] %s", "check_register", "RESPONSE", errorMsg);
            }
        } catch (JSONException e) {
            String.format("[%s][%s] %s", "check_register", "RESPONSE", e.getMessage());
            // Reached for non-JSON bodies and for missing keys, such as a success reply without
            // "token".
            Toast.makeText(owner.getContext(), R.string.register_attempt_failed, Toast.LENGTH_LONG).show();
        }
    }
}
