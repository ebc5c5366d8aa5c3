package myslider;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

import r2.l_2;

public class CreateSliderErrorListener implements l_2.a_2 {
    /**
     * The activity argument is not kept.
     */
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
