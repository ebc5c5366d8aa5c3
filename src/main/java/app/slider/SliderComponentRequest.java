/*
 * Slider request whose body carries the session token, the language, the slider's app id and the
 * id of the component chosen in the fragment's spinner; all are read when Volley builds the body.
 */
package app.slider;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SliderComponentRequest extends StringRequest {
    public final SliderFragment fragment;

    public SliderComponentRequest(SliderFragment sliderFragment, int method, String url,
                                  Response.Listener responseListener,
                                  Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        fragment = sliderFragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.userSession.getUserToken());
        params.put("hl", fragment.userSession.getLanguage());
        params.put("app_unique_id", fragment.sliderImage.viewUid);

        // The components list can hold null entries; when the spinner points at one,
        // component_unique_id is left out of the body.
        if (fragment.components.get(fragment.views.spinner.getSelectedItemPosition()) != null) {
            params.put("component_unique_id",
                    fragment.components.get(fragment.views.spinner.getSelectedItemPosition()).uniqueId);
        }

        // The slider's own unique_id is added only when mode is 1.
        if (fragment.mode == 1) {
            params.put("unique_id", fragment.sliderImage.uniqueId);
        }

        return params;
    }
}
