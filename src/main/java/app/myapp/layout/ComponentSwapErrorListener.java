package app.myapp.layout;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ComponentSwapErrorListener implements Response.ErrorListener {
    public final MyAppPreviewFragment owner;

    /**
     * The error is formatted into a string and logged, and the server's message is shown to the
     * user.
     */
    public ComponentSwapErrorListener(MyAppPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        Log.e("ComponentSwapErrorListener",
                String.format("[%s][%s] %s", "swap_component", "ERROR", errorMessage), error);
        AppUtils.showVolleyError(owner.getContext(), error, "swap_component");
    }
}
