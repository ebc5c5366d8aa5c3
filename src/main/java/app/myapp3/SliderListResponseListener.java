/*
 * Handles the slider list response in one of two modes fixed at construction. Mode 0 builds the
 * whole app model and fills the interval field. Mode 1 replaces only the slider image list on the
 * existing model. Both modes then redraw the sliders. A null app finishes the activity with an OK
 * result, and a true error flag shows the server's message as a toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.model.ComponentImage;

public class SliderListResponseListener implements Response.Listener {
    public final MyAppSliderFragment fragment;
    public final int mode;

    public SliderListResponseListener(MyAppSliderFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final String LOG_TAG = MyAppSliderFragment.TAG_SLIDER;
        String.format("[%s][%s] %s", "view_my_app_slider_list", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            boolean isError = object.getBoolean("error");
            if (!isError) {
                if (!object.isNull("app")) {
                    JSONObject jsonObject = object.getJSONObject("app");
                    // Any mode other than 0 or 1 parses the response but updates nothing.
                    if (mode == 0) {
                        fragment.app = new AppConfigModel(jsonObject, 13);

                        fragment.holder.intervalInput.setText(String.valueOf(fragment.app.sliderInterval));
                        fragment.showSliders();
                    } else if (mode == 1) {
                        // A missing or malformed slider array is caught here. The old image list
                        // is kept, and the sliders are still redrawn.
                        try {
                            fragment.app.sliderImages = ComponentImage.parseImageList(jsonObject.getJSONArray("slider"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment.showSliders();
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_slider_list", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
