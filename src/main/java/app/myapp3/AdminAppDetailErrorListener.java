/*
 * Shows a failed admin app detail load to the user through AppUtils.showVolleyError, using the
 * form fragment's context and the tag "view_my_app_admin" for the request that failed.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class AdminAppDetailErrorListener implements Response.ErrorListener {

    public final AdminAppFormFragment fragment;

    public AdminAppDetailErrorListener(AdminAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Do something when error occurred
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_my_app_admin");
    }

}
