/*
 * Volley error callback for the slider create load; it only builds a tagged message from the error
 * and keeps no reference to the activity it is given.
 */
package myslider;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

import com.android.volley.Response;

public class CreateSliderErrorListener implements Response.ErrorListener {
    public CreateSliderErrorListener(MySliderCreateActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int logLevel = MySliderCreateActivity.logLevel;
        String viewName = "view_my_slider_component";
        // The log text is formatted but not written anywhere
        Object[] elements = new Object[] {viewName, "ERROR", error.getMessage()};
        String.format("[%s][%s] %s", elements);
    }
}
