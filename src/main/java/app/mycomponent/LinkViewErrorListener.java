/*
 * Failure callback for viewing a link; it only formats a tagged line from the error message, and
 * it keeps nothing from the fragment passed in.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LinkViewErrorListener implements Response.ErrorListener {
    public LinkViewErrorListener(MyComponentLinkFormFragment myComponentLinkFormFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_component_link", "ERROR", error.getMessage());
    }
}
