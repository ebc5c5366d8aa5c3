/*
 * Volley error listener for the remove_component request; on error it formats a message tagged
 * with remove_component and the error text.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LayoutEditRemoveComponentErrorListener implements Response.ErrorListener {

    public LayoutEditRemoveComponentErrorListener(MyAppLayoutEditFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //format error message
        String.format("[%s][%s] %s", "remove_component", "ERROR", error.getMessage());
    }

}
