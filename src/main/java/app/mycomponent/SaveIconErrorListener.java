/*
 * Handles a failed icon save for MyComponentListFormFragment. It only dismisses that fragment's
 * progress dialog, through the static dismissProgress helper; no message is shown and no menu item
 * is re-enabled.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveIconErrorListener implements Response.ErrorListener {
	public final MyComponentListFormFragment fragment;

	public SaveIconErrorListener(MyComponentListFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onErrorResponse(VolleyError error) {
		//dismiss progress
		MyComponentListFormFragment.dismissProgress(fragment);

		//error message
		String where	= "save_my_component_icon";
		String result	= "ERROR";
		// The formatted string is neither stored nor passed on.
		String.format("[%s][%s] %s", where, result, error.getMessage());
	}
}
