/*
 * Handles the reply to a driver-icon update. When "success" is true it hides the sliding panel and
 * reloads the icons; otherwise it toasts the server's "message". The stored button is enabled
 * again whether or not the reply parses as JSON.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Button;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDriverIconResponseListener implements Response.Listener {

    public final DriverIconFragment fragment;
    /**
     * Enabled again after the reply has been handled.
     */
    public final Button button;

    public UpdateDriverIconResponseListener(DriverIconFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "update_my_app_driver_icon", "RESPONSE", result);

        try {
            JSONObject success = new JSONObject(result);
            boolean status = success.getBoolean("success");
            if (status) {
                fragment.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                fragment.reloadIcons();
            } else {
                // A false reply with no "message" throws JSONException, so no toast appears, but
                // the button is still enabled below.
                String message =  success.getString("message");
                String.format("[%s][%s] %s", "update_my_app_driver_icon", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        button.setEnabled(true);
    }
}
