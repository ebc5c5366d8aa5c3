/*
 * Parses the referral endpoint's JSON string and updates the referral fragment's views. If "error"
 * is false and "referral" is present, it sets the title and info, then shows either the link with
 * its copy button or the no-username message. If "error" is false and "referral" is missing or
 * null, it finishes the host activity with RESULT_OK. If "error" is true, it toasts "error_msg".
 * Any JSONException is only printed.
 */
package app.membership2;

import com.android.volley.Response;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipReferralResponseListener implements Response.Listener {

    public final MembershipReferralFragment fragment;

    public MembershipReferralResponseListener(MembershipReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        // StringRequest delivers a String, and the raw Listener type hands it over as Object.
        String responseString = (String) response;
        String.format("[%s][%s] %s", "membership_referral", "RESPONSE", responseString);

        try {
            JSONObject jObj = new JSONObject(responseString);

            // A missing or non-boolean "error" throws here, so the catch drops the whole response
            // and no view changes.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                // isNull is true both for a missing key and for an explicit JSON null.
                if(! jObj.isNull("referral")) {
                    JSONObject jReferral = jObj.getJSONObject("referral");
                    // Title is set before info is read, so a response with a title but no "info"
                    // leaves the new title showing and the old info unchanged.
                    String title = jReferral.getString("title");
                    fragment.viewHolder.titleView.setText(title);
                    String info = jReferral.getString("info");
                    fragment.viewHolder.infoView.setText(info);
                    // If "link" is missing or null, the no-username view replaces the link and the
                    // copy button is hidden, so nothing can be copied.
                    if(! jReferral.isNull("link")) {
                        String link = jReferral.getString("link");
                        fragment.viewHolder.linkView.setText(link);
                        fragment.viewHolder.noUsernameView.setVisibility(View.GONE);
                        fragment.viewHolder.linkView.setVisibility(View.VISIBLE);
                        fragment.viewHolder.copyButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.viewHolder.noUsernameView.setVisibility(View.VISIBLE);
                        fragment.viewHolder.linkView.setVisibility(View.GONE);
                        fragment.viewHolder.copyButton.setVisibility(View.GONE);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Get the error message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "membership_referral", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing required key ends here, and the views keep what they
            // showed before.
            e.printStackTrace();
        }
    }
}
