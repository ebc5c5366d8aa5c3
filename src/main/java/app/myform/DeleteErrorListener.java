/*
 * Handles a failed delete request: it reads the error body when the failure carries one, then
 * calls MyAppFormEditFragment.populateViews with the owning fragment, whether or not a body came
 * back.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeleteErrorListener implements Response.ErrorListener {
    private final MyAppFormEditFragment fragment;

    public DeleteErrorListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse;
        networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            byte[] body = networkResponse.data;
            if (body != null) {
                new String(body);
            }
        }
        MyAppFormEditFragment.populateViews(fragment);
    }
}
