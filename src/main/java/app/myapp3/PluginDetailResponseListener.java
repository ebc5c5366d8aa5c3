/*
 * Loads a plugin's details from the server reply into the fragment, marks the activity result as
 * OK, and then binds the details to the fragment's views.
 */
package app.myapp3;

import android.app.Activity;

import app.model.Product;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDetailResponseListener implements Response.Listener {
	public final PluginDetailFragment fragment;
	
	public PluginDetailResponseListener(PluginDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String jsonStr = (String) response;
		String.format("[%s][%s] %s", "view_plugin_detail", "RESPONSE", jsonStr);
		// Parsing data sesuai json.
		try {
			JSONObject root = new JSONObject(jsonStr);
			// Nothing happens for success false or null data, and a malformed reply only prints
			// its stack trace, so in these cases the fragment keeps its previous plugin.
			if (root.getBoolean("success")) {
				if (!root.isNull("data")) {
					JSONObject obj = root.getJSONObject("data");
					fragment.plugin = new Product(obj, 5);
					fragment.getActivity().setResult(Activity.RESULT_OK);
					// Tampilkan data-datanya.
					PluginDetailFragment.bindPluginData(fragment);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
