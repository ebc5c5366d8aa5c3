/*
 * Handles the reply to a domain build made from the web settings fragment. On success the host
 * activity finishes with RESULT_OK; before that, the web detail screen opens for the returned
 * unique_id when one is present. On a server error, both buttons passed in are enabled again at
 * 0.9 alpha and error_msg is shown in a long toast. An unparseable reply also re-enables both
 * buttons, without a toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildDomainResponseListener implements Response.Listener {
    public final MyAppWebSettingFragment owner;
    /**
     * Both buttons are touched only on the failure paths; success finishes the activity instead.
     */
    public final Button firstButton;
    public final Button secondButton;

    public BuildDomainResponseListener(MyAppWebSettingFragment owner, Button firstButton, Button secondButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String TAG = MyAppWebSettingFragment.TAG;

        String.format("[%s][%s] %s", "build_domain", "RESPONSE", strResponse);
        if (owner.getContext() != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResponse);
                boolean error = jsonObject.getBoolean("error");

                // The attach check is repeated after parsing, so a fragment detached by then makes
                // the reply a no-op. A parse failure still reaches the catch and restores the
                // buttons.
                if (owner.getContext() != null && owner.getActivity() != null) {
                    if (!error) {
                        if (!jsonObject.isNull("unique_id")) {
                            String uniqueId = jsonObject.getString("unique_id");
                            Intent buildDomainResultIntent = new Intent(owner.getContext(), MyAppWebDetailActivity.class);
                            buildDomainResultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_web_id", uniqueId);
                            // startActivity comes before finish, so the detail screen is launched
                            // while the host is still alive. A null unique_id skips the launch and
                            // only closes the host.
                            owner.startActivity(buildDomainResultIntent);
                        }

                        owner.getActivity().setResult(Activity.RESULT_OK);
                        owner.getActivity().finish();
                    } else {
                        String errorMessage = jsonObject.getString("error_msg");
                        Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        firstButton.setEnabled(true);
                        firstButton.setAlpha(0.9F);
                        secondButton.setEnabled(true);
                        secondButton.setAlpha(0.9F);
                    }
                }
            } catch (JSONException e) {
                // Also reached when an error reply lacks error_msg; the toast is then skipped, but
                // the buttons still come back.
                e.printStackTrace();
                firstButton.setEnabled(true);
                firstButton.setAlpha(0.9F);
                secondButton.setEnabled(true);
                secondButton.setAlpha(0.9F);
            }
        }
    }
}
