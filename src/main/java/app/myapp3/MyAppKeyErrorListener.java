/*
 * Error listener for the app key view request: on a failure it formats a line tagged with the
 * request name, ERROR and the error's message.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MyAppKeyErrorListener implements Response.ErrorListener {
    public MyAppKeyErrorListener(MyAppKeyFragment owner) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", 
                "view_my_app_key", "ERROR", volleyError.getMessage());
    }
}
