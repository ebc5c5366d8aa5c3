/*
 * Volley error listener for loading the membership referral list; it formats a tagged error line
 * from the error's message.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferralErrorListener implements Response.ErrorListener {

    public ReferralErrorListener(MembershipListReferralFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = String.format("[%s][%s] %s", "load_membership_list_referral", "ERROR", error.getMessage());
    }
}
