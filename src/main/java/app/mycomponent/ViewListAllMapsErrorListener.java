/*
 * Error callback for loading all map locations that ignores its owner and takes no visible action
 * on failure.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewListAllMapsErrorListener implements Response.ErrorListener {
    public ViewListAllMapsErrorListener(MyComponentMapSetLocationFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_list_all_maps", "ERROR", error.getMessage());
    }
}
