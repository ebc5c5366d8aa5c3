/*
 * Error listener for the slider list request. The constructor keeps no reference to its fragment,
 * and the handler only formats the request tag and error message into a string.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Executed when slider list request failed.
 */
public class SliderListErrorListener implements Response.ErrorListener {


    public SliderListErrorListener(MyAppSliderFragment fragment) {
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_slider_list",
                "ERROR", error.getMessage());
    }

}
