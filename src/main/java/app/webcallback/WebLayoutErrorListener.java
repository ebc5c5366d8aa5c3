/*
 * Error listener for the app settings request on MyWebLayoutActivity; it formats a tagged string
 * from the error's message and leaves the activity and screen unchanged.
 */
package app.webcallback;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import com.android.volley.Response;

public class WebLayoutErrorListener implements Response.ErrorListener {

    public WebLayoutErrorListener ( MyWebLayoutActivity activity ) {

    }

    @Override
    public void onErrorResponse ( VolleyError error ) {

        final String TAG = "view_my_web_layout";

        String.format( "[%s][%s] %s", TAG, "ERROR", error.getMessage() );
    }
}
