package app.account;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When loading help fails, the web view is hidden and the no-connection layout with its reload
 * button is shown.
 */
public class AccountHelpErrorListener implements Response.ErrorListener {

	public final HelpAppFragment fragment;

	public AccountHelpErrorListener(HelpAppFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e("AccountHelpErrorListener", String.format("[%s][%s] %s", "load_account_help_app", "ERROR", volleyError.getMessage()), volleyError);
		fragment.views.webView.setVisibility(View.GONE);
		fragment.views.noConnectionLayout.setVisibility(View.VISIBLE);
	}
}
