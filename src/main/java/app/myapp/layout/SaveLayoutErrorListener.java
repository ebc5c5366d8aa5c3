/*
 * Handles a failed layout save by re-enabling the choose button so the user can try again.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveLayoutErrorListener implements Response.ErrorListener {
    public final ChooseLayoutFragment fragment;

    public SaveLayoutErrorListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.views.chooseButton.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
