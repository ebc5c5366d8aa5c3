/*
 * Error callback for a template change. It keeps the layout fragment it was built with and passes
 * it to the fragment's static dismissProgress on any error.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog when a template change fails.
 */
public class TemplateErrorHandler implements Response.ErrorListener {
    public final MyAppLayoutFragment fragment;

    public TemplateErrorHandler(MyAppLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.format writes "null" when the error has no message, so this line does not throw
        // on a null message.
        String.format("[%s][%s] %s", "change_template", "ERROR", error.getMessage());
        MyAppLayoutFragment.dismissProgress(fragment);
    }
}
