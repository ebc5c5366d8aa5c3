/*
 * Receives failures of the component reload; it keeps no fragment and changes no screen state, so
 * the pager keeps its last components.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReloadComponentsErrorListener implements Response.ErrorListener {

    public ReloadComponentsErrorListener(ChooseLayoutFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String apiName = "reload_component";
        String.format("[%s][%s] %s",apiName,"ERROR",error.getMessage());
    }
}
