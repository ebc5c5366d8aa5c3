/*
 * Handles Volley errors for the referral load by formatting "[membership_referral][ERROR]
 * <message>"; the user sees nothing on screen.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MembershipReferralErrorListener implements Response.ErrorListener {

    public MembershipReferralErrorListener(final MembershipReferralFragment fragment) {

    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        String.format("[%s][%s] %s", "membership_referral", "ERROR", error.getMessage());
    }
}
