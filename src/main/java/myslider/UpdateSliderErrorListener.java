package myslider;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderUpdateActivity;

import com.android.volley.Response;

public class UpdateSliderErrorListener implements Response.ErrorListener {
    /**
     * The activity argument is not kept.
     */
    public UpdateSliderErrorListener(MySliderUpdateActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int logLevel = MySliderUpdateActivity.logLevel;
        String viewName = "view_my_slider";
        // The log text is formatted but not written anywhere
        Object[] elements = new Object[] {viewName, "ERROR", error.getMessage()};
        String.format("[%s][%s] %s", elements);
    }
}
