/*
 * When a form load fails, it reads any error body and then calls populateViews. populateViews
 * fills the editor only if a form is already set, and otherwise leaves the views as they are.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewFormErrorListener implements Response.ErrorListener {
    public final MyAppFormEditFragment fragment;

    public ViewFormErrorListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse res = error.networkResponse;
        if(res != null && res.data != null) {
            String stringResponse = new String(res.data);
        }

        MyAppFormEditFragment.populateViews(fragment);
    }
}
