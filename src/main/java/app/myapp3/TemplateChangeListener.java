/*
 * Handles the reply to a template change on MyAppLayoutFragment. When error is false and an app
 * object is present, the object is applied to the fragment's myApp, the progress is dismissed and
 * refreshCurrentFragment is called. When error is false but app is absent, the activity finishes
 * with RESULT_OK. An error reply or malformed JSON dismisses the progress and shows error_msg or a
 * generic server error toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateChangeListener implements Response.Listener {
	public final MyAppLayoutFragment fragment;
	
	public TemplateChangeListener(MyAppLayoutFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String res = (String) response;
		String.format("[%s][%s] %s", "change_template", "RESPONSE", res);
		
		try {
			JSONObject result = new JSONObject(res);
			boolean error = result.getBoolean("error");
			
			if (!error) {
				if (!result.isNull("app")) {
					JSONObject app = result.getJSONObject("app");
					
					fragment.myApp.applyRecord(app, 3);
					MyAppLayoutFragment.dismissProgress(fragment);
					fragment.refreshCurrentFragment();
				} else {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				}
			} else {
				MyAppLayoutFragment.dismissProgress(fragment);
				String errorMsg = result.getString("error_msg");
				
				String.format("[%s][%s] %s", "change_template", "ERROR", errorMsg);
				Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyAppLayoutFragment.dismissProgress(fragment);
			Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
		}
	}
}
