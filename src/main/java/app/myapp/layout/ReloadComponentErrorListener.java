/*
 * When a component reload fails, hides the preview's progress bar so the screen does not stay in a
 * loading state. The component list is left unchanged.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;

public class ReloadComponentErrorListener implements Response.ErrorListener {

    public final MyAppPreviewFragment componentFragment;

    public ReloadComponentErrorListener(MyAppPreviewFragment fragment) {
        this.componentFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        componentFragment.views.progressBar.setVisibility(View.GONE);
        String.format("[%s][%s] %s", "reload_component", "ERROR", error.getMessage());
    }
}
