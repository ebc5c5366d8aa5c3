/*
 * Handles the reply to a component reload. If "error" is false, the fragment's component list is
 * replaced with the parsed "components" array and the preview is refreshed. If "error" is true,
 * "error_msg" is shown as a toast. The mode given at construction decides whether the refresh
 * runs.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ReloadComponentListener implements Response.Listener {

    public final int mode;
    public final MyAppPreviewFragment componentFragment;

    public ReloadComponentListener(MyAppPreviewFragment fragment, int modeView) {
        this.componentFragment = fragment;
        this.mode = modeView;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "reload_component", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                // If "components" is missing or null, the old list is kept but the refresh below
                // still runs.
                if (!jObj.isNull("components")) {
                    componentFragment.appData.components =
                            ScreenComponent.parseBasicComponents(
                                    jObj.getJSONArray("components"));
                }

                // Modes 0 through 3 each call refreshComponents. Any other mode updates the data
                // but not the view.
                if (mode == 0) {
                    componentFragment.refreshComponents();
                } else if (mode == 1) {
                    componentFragment.refreshComponents();
                } else if (mode == 2) {
                    componentFragment.refreshComponents();
                } else if (mode == 3) {
                    componentFragment.refreshComponents();
                }

            } else {
                // A missing "error_msg" throws JSONException, which is caught below, and no toast
                // is shown.
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "reload_component", "ERROR", errorMsg);
                Toast.makeText(componentFragment.getActivity(),
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse failures, including a missing "error" flag, leave the list unchanged and show
            // nothing.
            e.printStackTrace();
        }
    }

}
