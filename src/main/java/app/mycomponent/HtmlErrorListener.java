package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fragment passed in is ignored, and errors from this request show nothing to the user.
 */
public class HtmlErrorListener implements Response.ErrorListener {

    public HtmlErrorListener(MyComponentHtmlFormFragment fragment) { }

    @Override
    public void onErrorResponse(VolleyError error) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "view_my_component_html", "ERROR", error.getMessage());
    }
}
