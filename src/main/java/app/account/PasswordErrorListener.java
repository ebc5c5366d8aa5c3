/*
 * Error callback for the password-status request. It keeps no reference to the fragment and
 * changes no UI when the request fails.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PasswordErrorListener implements Response.ErrorListener {

	public PasswordErrorListener(ChangePasswordFragment fragment){

	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		String.format("[%s][%s] %s", "view_my_user_password", "ERROR", volleyError.getMessage());
	}

}
