/*
 * Reacts to the server's answer to a complaint sent from MyAppDownloadFragment. A true success
 * flag shows the localized sent toast; otherwise the server's error_msg text is shown as is. A
 * JSON parse failure only prints a stack trace, so the user sees no message in that case.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainResponseListener implements Response.Listener<String> {
    public final MyAppDownloadFragment fragment;

    public ComplainResponseListener(MyAppDownloadFragment downloadFragment) {
        fragment = downloadFragment;
    }

    @Override
    public void onResponse(String response) {
        String responseString = response;
        String logMessage = String.format("[%s][%s] %s", "send_complain", "RESPONSE", responseString);
        try {
            JSONObject jObj = new JSONObject(responseString);
            if (jObj.getBoolean("success")) {
                Toast.makeText(fragment.getContext(), R.string.fragment_my_app_download_complain_sent_success, Toast.LENGTH_SHORT).show();
            } else {
                // Failures are read from error_msg, not message; if that key is missing the
                // exception ends in the catch.
                String errorMsg = jObj.getString("error_msg");
                String errorLog = String.format("[%s][%s] %s", "send_complain", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
