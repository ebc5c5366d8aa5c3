package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fragment argument is unused, so a failed create request leaves the form without any message.
 */
public class CreateListErrorListener implements Response.ErrorListener {


    public CreateListErrorListener(MyComponentListFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "create_my_component_list", "ERROR", error.getMessage());
    }
}
