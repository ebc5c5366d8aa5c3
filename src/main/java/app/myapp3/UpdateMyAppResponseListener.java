package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the splash update: closes the screen with RESULT_OK when it is saved, otherwise shows
 * the server's message. The menu item and the splash checkbox are enabled again either way.
 */
public class UpdateMyAppResponseListener implements Response.Listener {
    public final MyAppSplashFragment fragment;
    public final MenuItem menuItem;

    public UpdateMyAppResponseListener(MyAppSplashFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "update_my_app_splash", "RESPONSE", res);
        try {
            JSONObject result = new JSONObject(res);
            if (!result.getBoolean("error") && fragment.imageUri != null) {
                // A picked logo goes up after the settings are saved; its reply closes the screen.
                MyAppSplashFragment.uploadSplashLogo(fragment, fragment.myApp.viewUid, fragment.myApp.uniqueId);
            } else if (!result.getBoolean("error")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMsg = result.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_splash", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The splash checkbox saves too, without a menu item.
        if (menuItem != null) menuItem.setEnabled(true);
        fragment.views.appSplashFlag.setEnabled(true);
    }
}
