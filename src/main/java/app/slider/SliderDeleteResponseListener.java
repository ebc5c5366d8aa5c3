/*
 * Handles the slider delete reply. When the JSON error flag is false, the activity ends with
 * RESULT_OK. A server error shows error_msg in a toast and enables the menu item again; this item
 * was passed through SliderDeleteConfirmListener.
 */
package app.slider;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderDeleteResponseListener implements Response.Listener {
    public final SliderFragment fragment;
    public final MenuItem menuItem;

    public SliderDeleteResponseListener(SliderFragment sliderFragment, MenuItem _menuItem) {
        fragment = sliderFragment;
        menuItem = _menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String response_body = (String) response;
        String.format("[%s][%s] %s", "delete_my_slider", "RESPONSE", response_body);
        try {
            JSONObject jsonObject = new JSONObject(response_body);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String error_msg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "delete_my_slider", "ERROR", error_msg);
                Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
