/*
 * Handles the server reply for the AdMob settings screen of its owning fragment. The reply string
 * is parsed as JSON and its error flag is checked. When the flag is false and an app object is
 * present, a new AppConfigModel replaces owner.settings and populateForm refills the form. When
 * the app object is absent, the host activity closes with RESULT_OK.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class AdMobResponseListener implements Response.Listener {
    public final AdmobFragment owner;

    public AdMobResponseListener(AdmobFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String TAG = AdmobFragment.TAG;

        String.format("[%s][%s] %s", "view_my_app_admob", "RESPONSE", strResponse);
        // The whole reply is ignored once the fragment has no activity, because every branch below
        // uses the activity or its context.
        if (owner.getActivity() != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResponse);
                boolean error = jsonObject.getBoolean("error");

                if (!error) {
                    // isNull is true both for a missing app key and for a JSON null, so either
                    // case closes the screen.
                    if (!jsonObject.isNull("app")) {
                        JSONObject appObject = jsonObject.getJSONObject("app");
                        owner.settings = new AppConfigModel(appObject, 10);

                        AdmobFragment.populateForm(owner);
                    } else {
                        owner.getActivity().setResult(Activity.RESULT_OK);
                        owner.getActivity().finish();
                    }
                } else {
                    String errorMessage = jsonObject.getString("error_msg");
                    String.format("[%s][%s] %s", "view_my_app_admob", "ERROR", errorMessage);
                    // The server's error_msg is shown as a short toast. A missing error_msg throws
                    // and is reported by the catch below.
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply, or a missing error, app or error_msg key, ends here with a
                // generic error toast.
                Toast.makeText(owner.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
