/*
 * Error listener for the delete request: the constructor ignores the adapter, and onErrorResponse
 * only builds a tagged string from the error message.
 */
package app.adapter2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeleteCtaErrorListener implements Response.ErrorListener {

    public DeleteCtaErrorListener(CtaEditListAdapter owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "delete_cta", "ERROR", error.getMessage());
    }
}
