/*
 * Error callback for the view_my_app request from MyAppFormFragment. It keeps no reference to the
 * fragment and changes nothing on screen.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewMyAppErrorListener implements Response.ErrorListener {
    public ViewMyAppErrorListener(MyAppFormFragment formFragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String logMessage = String.format("[%s][%s] %s", "view_my_app", "ERROR", error.getMessage());
    }
}
