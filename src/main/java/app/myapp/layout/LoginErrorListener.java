package app.myapp.layout;

import com.android.volley.VolleyError;

import com.android.volley.Response;

/**
 * Error listener for the login template request; the fragment argument is not kept.
 */
public class LoginErrorListener implements Response.ErrorListener {

    public LoginErrorListener(LoginTemplateFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = String.format("[%s][%s] %s", "view_templates_login", "ERROR", error.getMessage());
    }
}
