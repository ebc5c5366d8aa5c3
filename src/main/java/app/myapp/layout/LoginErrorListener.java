package app.myapp.layout;

import android.util.Log;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import app.util2.AppUtils;

/**
 * Error listener for the login template request; the server's message is shown to the user.
 */
public class LoginErrorListener implements Response.ErrorListener {

    public final LoginTemplateFragment fragment;

    public LoginErrorListener(LoginTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = String.format("[%s][%s] %s", "view_templates_login", "ERROR", error.getMessage());
        Log.e("view_templates_login", msg, error);
        AppUtils.showVolleyError(fragment.getContext(), error, "view_templates_login");
    }
}
