package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CtaCreateErrorListener implements Response.ErrorListener {

    public final CtaButtonFormDialog2 fragment;

    public CtaCreateErrorListener(CtaButtonFormDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_component_cta_create", "ERROR", error.getMessage());
        fragment.viewHolder.saveButton.setEnabled(true);
    }
}
