/*
 * Handles the partner settings load reply for PartnerSettingFragment. A successful reply with data
 * becomes an AppConfigModel stored on the fragment and bound to the screen, and any appmeta object
 * in it is then applied as well. Success with null data finishes the activity with RESULT_OK. A
 * failed reply shows its error_msg as a toast, and malformed JSON shows a generic server error
 * toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class PartnerSettingResponseListener implements Response.Listener {
	public final PartnerSettingFragment fragment;
	
	public PartnerSettingResponseListener(PartnerSettingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String res = (String) response;
		String.format("[%s][%s] %s", "view_my_app_partner_setting", "RESPONSE", res);
		
		try {
			JSONObject result = new JSONObject(res);
			boolean success = result.getBoolean("success");
			
			if (success) {
				// Data and appmeta are both optional: null data ends the screen, while null
				// appmeta skips only the second step.
				if (!result.isNull("data")) {
					JSONObject data = result.getJSONObject("data");
					fragment.partnerData = new AppConfigModel(data, 33);
					PartnerSettingFragment.bindPartnerSettings(fragment);
					
					if (!data.isNull("appmeta")) {
						JSONObject appmeta = data.getJSONObject("appmeta");
						PartnerSettingFragment.applyPartnerSettingsJson(fragment, appmeta);
					}
				} else {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				}
			} else {
				// A missing "error_msg" throws here and is reported by the catch below.
				String errorMsg = result.getString("error_msg");
				
				String.format("[%s][%s] %s", "view_my_app_partner_setting", "ERROR", errorMsg);
				Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
		}
	}
}
