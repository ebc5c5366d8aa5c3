package myslider;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderUpdateActivity;

import com.android.volley.Response;

import app.util2.AppUtils;

public class UpdateSliderErrorListener implements Response.ErrorListener {
    public final MySliderUpdateActivity activity;

    /**
     * The activity is kept to show the failure on.
     */
    public UpdateSliderErrorListener(MySliderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int logLevel = MySliderUpdateActivity.logLevel;
        String viewName = "view_my_slider";
        // The log text is formatted but not written anywhere
        Object[] elements = new Object[] {viewName, "ERROR", error.getMessage()};
        String.format("[%s][%s] %s", elements);
        AppUtils.showVolleyErrorOrNoConnection(activity, error, viewName);
    }
}
