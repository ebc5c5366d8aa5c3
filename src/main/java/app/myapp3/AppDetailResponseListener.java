/*
 * Takes the app-detail answer for MyAppDashboardFragment and stores it as the fragment's appData.
 * Only then does it wire the generate-APK and download click listeners to the dashboard views.
 * Failed answers change nothing, and bad JSON only prints a stack trace.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class AppDetailResponseListener implements Response.Listener<String> {
    public final MyAppDashboardFragment fragment;

    public AppDetailResponseListener(MyAppDashboardFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void onResponse(String response) {
        String responseString = response;
        String logMessage = String.format("[%s][%s] %s", "view_app", "RESPONSE", responseString);
        try {
            JSONObject jObj = new JSONObject(responseString);
            boolean success = jObj.getBoolean("success");
            // Both a true success flag and a non-null data object are required; success with null
            // data is treated like failure and leaves the fragment untouched.
            if (success && !jObj.isNull("data")) {
                JSONObject data = jObj.getJSONObject("data");
                fragment.appData = new AppConfigModel(data, 33);
                fragment.views.generateApkLayout.setOnClickListener(new GenerateAppClickListener(fragment));
                fragment.views.appDownload.setOnClickListener(new IndustryClickListener(fragment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
