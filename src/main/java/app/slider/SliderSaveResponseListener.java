/*
 * Handles the reply to a slider save, shared across actions through actionName. A successful reply
 * with a slider object goes one of two ways. If an image was picked, the slider's view id, name
 * and unique id go to SliderFragment.bindSlider; otherwise the activity ends with RESULT_OK. A
 * successful reply without a slider also ends the activity. Server errors show error_msg, and
 * every failure enables the menu item again.
 */
package app.slider;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderSaveResponseListener implements Response.Listener {
    public final SliderFragment fragment;
    public final String actionName;
    public final MenuItem menuItem;

    public SliderSaveResponseListener(SliderFragment sliderFragment, String _actionName, MenuItem _menuItem) {
        fragment = sliderFragment;
        actionName = _actionName;
        menuItem = _menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String response_body = (String) response;
        String.format("[%s][%s] %s", actionName, "RESPONSE", response_body);
        try {
            JSONObject jsonObject = new JSONObject(response_body);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                if (!jsonObject.isNull("slider")) {
                    JSONObject jsonOptionObject = jsonObject.getJSONObject("slider");
                    String sliderViewUid = jsonOptionObject.getString("view_uid");
                    String sliderName = jsonOptionObject.getString("name");
                    String sliderUniqueId = jsonOptionObject.getString("unique_id");

                    // On this branch the activity is not finished and the menu item stays
                    // disabled; the item is passed on to bindSlider.
                    if (fragment.imageUri != null) {
                        SliderFragment.bindSlider(fragment, menuItem, sliderViewUid, sliderName, sliderUniqueId);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String error_msg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", actionName, "ERROR", error_msg);
                Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
