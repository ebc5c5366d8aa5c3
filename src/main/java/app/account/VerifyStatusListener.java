/*
 * Handles the verification status reply for a profile screen. It parses the JSON body and, when
 * "success" is true, reads a numeric code and two optional example URLs from "data". Codes 0 and 2
 * open the ID verification activity for a result, passing the status and the examples; code 1
 * opens the in-progress activity. Any other code, a false flag or a parse error opens nothing.
 */
package app.account;

import com.android.volley.Response;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdProcessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyStatusListener implements Response.Listener {
    public final AccountProfileFragment2 fragment;

    public VerifyStatusListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(Object response) {
        String str = (String) response;
        String.format("[%s][%s] %s", "verifyStatus", "RESPONSE", str);

        try {
            JSONObject jsonObject = new JSONObject(str);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONObject data = jsonObject.getJSONObject("data");
                int verifyStatus = data.getInt("code");
                // isNull is true for a missing key as well as an explicit null, so either case
                // puts a null extra into the intent rather than throwing.
                String exampleUrl1 = data.isNull("example_1") ? null : data.getString("example_1");
                String exampleUrl2 = data.isNull("example_2") ? null : data.getString("example_2");

                String.format(
                        "[%s][%s] %s",
                        "verifyStatus",
                        "MESSAGE : ",
                        "STATUS : " + verifyStatus);

                // Codes 0 and 2 build the same intent except for the "verify_status" string. Both
                // use request code 303, so the fragment's result handler sees the same code for
                // either.
                if (verifyStatus == 0) {
                    Intent intent = new Intent(fragment.getContext(), VerifyIdAct.class);
                    intent.putExtra("layout", "home");
                    intent.putExtra("verify_status", "0");
                    intent.putExtra("example_1", exampleUrl1);
                    intent.putExtra("example_2", exampleUrl2);
                    fragment.startActivityForResult(intent, 303);
                }
                else if (verifyStatus == 1) {
                    Intent intent = new Intent(fragment.getActivity(), VerifyIdProcessActivity.class);
                    fragment.startActivity(intent);
                }
                else if (verifyStatus == 2) {
                    Intent intent = new Intent(fragment.getContext(), VerifyIdAct.class);
                    intent.putExtra("layout", "home");
                    intent.putExtra("verify_status", "2");
                    intent.putExtra("example_1", exampleUrl1);
                    intent.putExtra("example_2", exampleUrl2);
                    fragment.startActivityForResult(intent, 303);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
