/*
 * Builds the Volley request that saves an app's splash settings. The token, language and app id
 * come from the owning splash fragment, the flag comes from its checkbox, and the color and type
 * come from the constructor.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends StringRequest {

    public final int splashColor;
    public final int splashType;

    public final MyAppSplashFragment owner;

    public SplashRequest(
            @NonNull final MyAppSplashFragment owner,
            final int method,
            final String url,
            final Response.Listener<String> ls,
            final Response.ErrorListener ls_err,
            final int splashColor,
            final int splashType
    ) {
        super(method, url, ls, ls_err);
        this.owner = owner;
        this.splashColor = splashColor;
        this.splashType = splashType;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.appId);
        // Read when Volley builds the body, so the checkbox state at send time is used, not its
        // state at construction.
        params.put("splash_flag", owner.views.appSplashFlag.isChecked() ? "1" : "0");
        // Sent as a decimal int, so a color value of -1 becomes the text -1.
        params.put("splash_color", String.valueOf(splashColor));
        params.put("splash_type", String.valueOf(splashType));
        return params;
    }

}
