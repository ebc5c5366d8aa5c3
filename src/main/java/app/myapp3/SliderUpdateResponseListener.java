/*
 * Handles the reply to a slider update. When "error" is false it sets the activity result to OK
 * and finishes the activity, whether or not "app" is present. When it is true it shows "error_msg"
 * in a toast and re-enables the menu item that sent the update. Malformed JSON or a missing key
 * also re-enables the item so the user can retry.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SliderUpdateResponseListener implements Response.Listener {
    public final MyAppSliderFragment fragment;
    /**
     * Re-enabled on every failure path here and left disabled when the activity finishes.
     */
    public final MenuItem menuItem;

    public SliderUpdateResponseListener(MyAppSliderFragment theFragment, MenuItem item) {
        fragment = theFragment;
        menuItem = item;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String requestType = "update_my_app_slider";

        String.format("[%s][%s] %s", requestType, "RESPONSE", json);
        try {
            JSONObject responseObject = new JSONObject(json);
            boolean error = responseObject.getBoolean("error");

            if (!error) {
                // Both branches act the same way, so an absent or null "app" does not change the
                // outcome.
                if (!responseObject.isNull("app")) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
                else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                // getString throws when "error_msg" is absent; control then goes to the catch,
                // which still re-enables the item.
                String errorMsg = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", requestType, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
