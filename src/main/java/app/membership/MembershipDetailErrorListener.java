/*
 * Handles a failed membership detail request by formatting the error message with a request tag
 * and an ERROR label; it changes no screen state and shows nothing to the user.
 */
package app.membership;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.membership.MembershipDetailActivity;

import com.android.volley.Response;

public class MembershipDetailErrorListener implements Response.ErrorListener {
    public MembershipDetailErrorListener(MembershipDetailActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int TAG = MembershipDetailActivity.DEFAULT_VALUE;
        String tag_string_req = "view_premium";

        String.format("[%s][%s] %s", tag_string_req, "ERROR", error.getMessage());
    }
}
