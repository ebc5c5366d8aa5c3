/*
 * Parses the onboarding steps from a successful reply with non-null data into the dashboard
 * fragment. It then resets the fragment's progress and completed count to zero and runs the static
 * updateMembershipProgress for that fragment.
 */
package app.myapp3;

import com.android.volley.Response;

import app.model.OnboardingSteps;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewGuidelineResponseListener implements Response.Listener {
	public final MyAppDashboardFragment fragment;
	
	public ViewGuidelineResponseListener(MyAppDashboardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		String jsonStr = (String) response;
		String.format("[%s][%s] %s", "view_guideline", "RESPONSE", jsonStr);
		try {
			JSONObject root = new JSONObject(jsonStr);
			// Other replies are ignored, and malformed JSON only prints its stack trace.
			if (root.getBoolean("success")) {
				if (!root.isNull("data")) {
					JSONObject obj = root.getJSONObject("data");
					// Isi value untuk beberapa komponen.
					fragment.onboardingSteps = new OnboardingSteps(obj);
					// Update tampilan.
					fragment.progress = 0;
					// Both counters are zeroed before the update call, so that call starts from
					// zero rather than from values left by an earlier reply.
					fragment.completedCount = 0;
					MyAppDashboardFragment.updateMembershipProgress(fragment);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
