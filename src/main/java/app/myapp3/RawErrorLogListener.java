/*
 * Logs a failed request's raw body at error level under this class's simple name. It then lets
 * AppUtils.showVolleyError present the error with the view_admin_role_spv tag.
 */
package app.myapp3;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class RawErrorLogListener implements Response.ErrorListener {

    public final AdminRoleSpvFragment owner;

    public RawErrorLogListener(AdminRoleSpvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Both steps need an HTTP reply with data, so timeouts and connection failures show
        // nothing.
        if (response != null && response.data != null) {
            Log.e(RawErrorLogListener.class.getSimpleName(), new String(response.data));
            AppUtils.showVolleyError(owner.getContext(), error, "view_admin_role_spv");
        }
    }

}
