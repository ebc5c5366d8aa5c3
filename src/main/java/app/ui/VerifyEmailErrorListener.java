/*
 * Re-enables the guideline dialog's email row after a failed email verification request, so it can
 * be tapped again.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyEmailErrorListener implements Response.ErrorListener {

    public final GuidelineDialogFragment fragment;

    public VerifyEmailErrorListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "guideline_verify_email", "ERROR", error.getMessage());
        fragment.views.emailRow.setEnabled(true);
    }
}
