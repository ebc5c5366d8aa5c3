package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fragment argument is unused, and request failures here produce no toast or other visible
 * result.
 */
public class TextErrorListener implements Response.ErrorListener {


    public TextErrorListener(MyComponentTextFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "view_my_component_text", "ERROR", error.getMessage());
    }
}
