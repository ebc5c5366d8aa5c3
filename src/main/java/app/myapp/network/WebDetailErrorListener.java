/*
 * Handles a failed web-detail request by reading the default flag and formatting a message. It
 * shows nothing and changes no activity state, and the constructor keeps no reference to the
 * activity.
 */
package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebDetailActivity;

public class WebDetailErrorListener implements Response.ErrorListener {
    public WebDetailErrorListener(MyAppWebDetailActivity activity){
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int flag = MyAppWebDetailActivity.DEFAULT_FLAG;
        String.format("[%s][%s] %s", "view_order", "ERROR", error.getMessage());
    }
}
