/*
 * Error handler for loading the submenu list. The dialog is accepted but not stored, so a failure
 * changes no view.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ListSubmenuErrorListener implements Response.ErrorListener {
    public ListSubmenuErrorListener(SubmenuDialog owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_list_submenu", "ERROR", error.getMessage());
    }
}
