/*
 * Volley error callback for the view-my-list request that formats the error's message with a tag
 * and a level.
 */
package app.mylist3;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ViewMyListErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is not kept.
     */
    public ViewMyListErrorListener(androidx.fragment.app.Fragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The three placeholders take tag, level and message; a null message prints as null.
        String logMessage = "[%s][%s] %s";
        String errorMessage = volleyError.getMessage();
        String.format(logMessage, "view_my_list", "ERROR", errorMessage);
    }
}
