package app.mycomponent;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class RemoveBackgroundErrorListener2 implements Response.ErrorListener {
    public final ComponentFormFragment fragment;

    public RemoveBackgroundErrorListener2(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "remove_background", "ERROR", error.getMessage());

        // Re-enabled on any error, so the user can try removing the background again.
        fragment.views.backgroundRemove.setEnabled(true);
    }
}
