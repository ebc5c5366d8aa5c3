/*
 * Volley error callback for the custom icon screen; the constructor accepts the fragment but
 * stores nothing, so a failure changes no fragment or screen state.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CustomIconErrorListener
  implements Response.ErrorListener  {

    //region Constructor

    public CustomIconErrorListener(CustomIconFragment fragment) {}

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
          "[%s][%s] %s",
          "view_my_app_cutsom_icon",
          "ERROR", error.getMessage());
    }

    //endregion

}
