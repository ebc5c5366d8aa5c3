package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AppIconErrorListener implements Response.ErrorListener {
    public final MyAppFormFragment2 fragment3;

    public AppIconErrorListener(MyAppFormFragment2 myAppFormFragment) {
        this.fragment3 = myAppFormFragment;
    }

    /**
     * Dismisses progress and re-enables the save button so the icon can be submitted again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        MyAppFormFragment2.dismissProgress(this.fragment3);
        String tag = MyAppFormFragment2.TAG;
        String format = String.format("[%s][%s] %s", "save_my_app_icon", "ERROR", error.getMessage());
        this.fragment3.views.saveButton.setEnabled(true);
    }
}
