/*
 * Error callback for the blocked-member list request: it formats the Volley error message with the
 * method name and an ERROR tag, and keeps no reference to the fragment it is given.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MemberBlockErrorListener implements Response.ErrorListener {

    public MemberBlockErrorListener(MemberBlockFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String methodName = "view_member_block";
        String message = String.format("[%s][%s] %s", methodName, "ERROR", error.getMessage());
    }
 }
