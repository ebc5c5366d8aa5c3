/*
 * Sends the selected app's welcome settings as form parameters built from the owner's session and
 * inputs. Token, language, app id and flag are always included, and the message only when the
 * field has text.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class WelcomeSettingRequest extends StringRequest {
    public final MyAppWelcomeFragment owner;

    public WelcomeSettingRequest(MyAppWelcomeFragment owner,
                                 int method,
                                 String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.userSession.getUserToken());
        params.put("hl", owner.userSession.getLanguage());
        params.put("unique_id", owner.selectedAppId);
        // Checked gives "1", unchecked gives "0".
        final String flags = owner.holder.welcomeFlagCheck.isChecked() ? "1" : "0";
        params.put("welcome_flag", flags);

        // An empty message leaves the key out rather than sending an empty value.
        if (owner.holder.welcomeMessageInput.getText().length() > 0) {
            CtaHelper.putText(owner.holder.welcomeMessageInput,
                    params,
                    "welcome_message");
        }
        return params;
    }
}
