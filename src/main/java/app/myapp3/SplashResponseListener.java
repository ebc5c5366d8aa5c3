/*
 * Parses the splash fetch reply as JSON and branches on its "error" flag. A clear flag with an
 * "app" object builds the fragment's config model and sets up its pager. A set flag shows the
 * server's "error_msg" as a short toast. The listener holds only the fragment, and every branch
 * reads or writes through it.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

/**
 * Handles the splash fetch for MyAppSplashFragment. It binds the splash settings on success and
 * finishes the activity with RESULT_OK when "app" is null.
 */
public class SplashResponseListener implements Response.Listener {

    public final MyAppSplashFragment fragment;

    public SplashResponseListener(MyAppSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data) {
        String json = (String) data;
        String.format("[%s][%s] %s", "view_my_app_splash", "RESPONSE", json);

        try {
            JSONObject jsonObj = new JSONObject(json);
            // getBoolean throws JSONException when "error" is missing or not a boolean, so such a
            // reply reaches the catch and changes nothing.
            if (!jsonObj.getBoolean("error")) {
                if (!jsonObj.isNull("app")) {
                    // myApp is assigned before setupPager is called, so it is already set when the
                    // pager is built.
                    fragment.myApp = new AppConfigModel(jsonObj.getJSONObject("app"), 11);
                    MyAppSplashFragment.setupPager(fragment);
                } else {
                    fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A failure reply without "error_msg" throws here, so no toast is shown.
                String errorMessage = jsonObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_splash", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
