/*
 * Volley error callback for updating one form line. Whatever the failure, it clears the line's
 * enabled flag and asks the edit fragment to finish if nothing else is pending.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.model.FormField;

public class UpdateLineErrorListener implements Response.ErrorListener {
    public final MyAppFormEditFragment fragment;

    public final FormField line;

    public UpdateLineErrorListener(MyAppFormEditFragment fragment, FormField newFormField) {
        this.fragment = fragment;
        line = newFormField;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null){
            new String(response.data);
        }
        // The success listener does the same reset, so a failed update leaves the line in the same
        // state as a successful one.
        line.enabled = false;

        fragment.finishIfNothingPending();
    }
}
