/*
 * Volley listener for the verification status request that opens the matching identity screen.
 * Codes 0 and 2 open the verify screen for a result with request code 303, passing the status as a
 * string and two optional example values. Code 1 opens the in-progress screen. Any other code, or
 * success false, does nothing.
 */
package app.ui;

import com.android.volley.Response;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdProcessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyStatusResponse implements Response.Listener {

    public final VerificationDialog owner;

    public VerifyStatusResponse(VerificationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {

        String responseStr = (String) response;

        String.format("[%s][%s] %s", "verifyStatus", "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            if (jObj.getBoolean("success")) {
                // With success true, both data and its code must be present; otherwise the
                // JSONException is only logged and no screen opens.
                JSONObject data = jObj.getJSONObject("data");
                // Both stay null when their keys are missing or hold JSON null, and are then put
                // into the intent as null extras.
                String example1 = null, example2 = null;
                int code = data.getInt("code");
                if (!data.isNull("example_1"))
                    example1 = data.getString("example_1");
                if (!data.isNull("example_2"))
                    example2 = data.getString("example_2");
                String.format("[%s][%s] %s", "verifyStatus", "MESSAGE : ", "STATUS : " + code + "");

                switch (code) {
                    case 0:
                        Intent askVerification = new Intent(owner.getContext(), VerifyIdAct.class);
                        askVerification.putExtra("layout", "home");
                        askVerification.putExtra("verify_status", "0");
                        askVerification.putExtra("example_1", example1);
                        askVerification.putExtra("example_2", example2);
                        // Launched for a result with request code 303, so the result comes back to
                        // the owner fragment.
                        owner.startActivityForResult(askVerification, 303);
                        break;
                    case 1:
                        // Opened with the activity as context and not for a result, unlike codes 0
                        // and 2.
                        Intent processedVerification = new Intent(owner.getActivity(), VerifyIdProcessActivity.class);
                        owner.startActivity(processedVerification);
                        break;
                    case 2:
                        // Same extras as code 0 except for the status string 2.
                        Intent reaskVerification = new Intent(owner.getContext(), VerifyIdAct.class);
                        reaskVerification.putExtra("layout", "home");
                        reaskVerification.putExtra("verify_status", "2");
                        reaskVerification.putExtra("example_1", example1);
                        reaskVerification.putExtra("example_2", example2);
                        owner.startActivityForResult(reaskVerification, 303);
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
