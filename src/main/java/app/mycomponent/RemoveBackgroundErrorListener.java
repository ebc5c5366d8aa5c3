/*
 * When a background-removal request fails, the text form's remove button is enabled again so it
 * can be retried; no message is shown to the user.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RemoveBackgroundErrorListener implements Response.ErrorListener {

    public final MyComponentTextFragment fragment;

    public RemoveBackgroundErrorListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "remove_background", "ERROR", error.getMessage());

        fragment.views.removeButton.setEnabled(true);
    }
}
