/*
 * Error listener for loading a PPOB component view. It stores nothing from its argument and
 * changes no state, so a failed load leaves the form as it was.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewErrorListener implements Response.ErrorListener {

    public ViewErrorListener(PpobComponentFormFragment parent) {
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        String format = "[%s][%s] %s";
        String.format(format, "view_my_component_ppob", "ERROR", response.getMessage());
    }

}
