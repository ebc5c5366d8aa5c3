package app.myapp.layout;

import android.view.View;

import com.android.volley.VolleyError;

public class ReloadComponentErrorListener implements r2.l_2.a_2 {

    public final MyAppPreviewFragment componentFragment;

    public ReloadComponentErrorListener(MyAppPreviewFragment fragment) {
        this.componentFragment = fragment;
    }

    /**
     * Only the progress bar is hidden on failure. The components keep their previous state, and no
     * message is shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        componentFragment.views.progressBar.setVisibility(View.GONE);
        String.format("[%s][%s] %s", "reload_component", "ERROR", error.getMessage());
    }
}
