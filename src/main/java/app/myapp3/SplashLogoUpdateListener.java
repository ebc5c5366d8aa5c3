/*
 * Handles the splash logo upload reply and first closes the fragment's progress dialog. When error
 * is false it sets RESULT_OK and finishes the activity; when error is true it shows error_msg in a
 * long toast. The splash logo button is re-enabled after any reply that parses and after malformed
 * JSON.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SplashLogoUpdateListener implements Response.Listener {
	public final MyAppSplashFragment fragment;
	
	public SplashLogoUpdateListener(MyAppSplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String res = (String) response;
		
		if (this.fragment.progressDialog.isShowing()) {
			this.fragment.progressDialog.dismiss();
		}
		
		String.format("[%s][%s] %s", "update_my_app_splash_logo", "RESPONSE", res);
		try {
			JSONObject result = new JSONObject(res);
			boolean error = result.getBoolean("error");
			
			if (!error) {
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
			} else {
				// A missing error_msg throws here, and the catch then re-enables the button
				// without showing a toast.
				String errorMsg = result.getString("error_msg");
				String.format("[%s][%s] %s", "update_my_app_splash_logo", "ERROR", errorMsg);
				Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_LONG).show();
			}
			
			fragment.views.splashLogoButton.setEnabled(true);
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.views.splashLogoButton.setEnabled(true);
		}
	}
}
