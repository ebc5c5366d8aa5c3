/*
 * Delete request that posts the session token, the language, the slider's app id and its unique
 * id; these are read from the fragment's userSession and sliderImage when Volley builds the body.
 */
package app.slider;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SliderDeleteRequest extends StringRequest {
    public final SliderFragment fragment;

    public SliderDeleteRequest(SliderFragment sliderFragment, int method, String url,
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

        // Sent in every case, unlike the component request, which adds unique_id only in mode 1.
        params.put("unique_id", fragment.sliderImage.uniqueId);

        return params;
    }
}
