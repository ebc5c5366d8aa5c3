package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When loading help fails, the web view is left unchanged.
 */
public class AccountHelpErrorListener implements Response.ErrorListener {

	public AccountHelpErrorListener(HelpAppFragment fragment){

	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		String.format("[%s][%s] %s", "load_account_help_app", "ERROR", volleyError.getMessage());
	}
}
