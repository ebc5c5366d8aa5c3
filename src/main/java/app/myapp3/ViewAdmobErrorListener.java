/*
 * Error listener that only formats a tagged line from the Volley error message; it takes a
 * fragment but does not keep it.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewAdmobErrorListener implements Response.ErrorListener {
    public ViewAdmobErrorListener(@SuppressWarnings("unused") AdmobFragment fragment) {
    }


    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "view_my_app_admob", "ERROR", e.getMessage());
    }
}
