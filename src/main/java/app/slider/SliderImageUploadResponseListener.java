/*
 * Handles the server's reply to the slide image upload. On "error" false it sets RESULT_OK and
 * closes the hosting activity. On a server error or an unparseable reply it re-enables the check
 * item, so the user can try again.
 */
package app.slider;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderImageUploadResponseListener implements Response.Listener {
    public final SliderFragment fragment;
    public final MenuItem menuItem;

    public SliderImageUploadResponseListener(SliderFragment sliderFragment, MenuItem _menuItem) {
        fragment = sliderFragment;
        menuItem = _menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because StringRequest delivers its body as a String; any other type would
        // throw ClassCastException.
        String response_body = (String) response;

        // The dialog is dismissed before parsing, so it closes on every outcome, including an
        // unparseable reply.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_my_slider_image", "RESPONSE", response_body);
        try {
            JSONObject jsonObject = new JSONObject(response_body);
            // getBoolean throws JSONException when "error" is missing or not a boolean, which
            // falls into the catch below.
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                // The activity that started the editor sees RESULT_OK as a sign that the slide was
                // saved.
                fragment.getActivity().finish();
            } else {
                // A server error shows no toast here; the item is only re-enabled.
                String error_msg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_slider_image", "ERROR", error_msg);
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Re-enabling here covers malformed replies, so the form is not left with a dead save
            // button.
            menuItem.setEnabled(true);
        }
    }
}
