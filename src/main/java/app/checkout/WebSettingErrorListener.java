/*
 * Passes any Volley error from the web setting request to AppUtils.showVolleyError, along with the
 * fragment's context and the tag view_web_setting.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class WebSettingErrorListener implements Response.ErrorListener {
	public final WebSettingFragment fragment;

	public WebSettingErrorListener(WebSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.showVolleyError(fragment.getContext(), error, "view_web_setting");
	}
}
