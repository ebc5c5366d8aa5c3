/*
 * Sends the store settings form of MyAppStoreSettingFragment with JSON, bearer-token and language
 * headers taken from the fragment's session. getParams reads the fragment's views when Volley
 * builds the body, so it sends what the inputs hold at that moment.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;

public class SaveAppSettingRequest extends StringRequest {

    public final MyAppStoreSettingFragment fragment;

    public SaveAppSettingRequest(MyAppStoreSettingFragment fragment, int method, String url,
                                 Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s",
                fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Visibility is sent as one of two string resources, so the server receives whatever those
        // resources hold rather than Java true or false.
        final String yes = fragment.getString(R.string.flag_true);
        final String no = fragment.getString(R.string.flag_false);

        params.put("is_visible", fragment.views.visibleSwitch.isChecked() ? yes : no);

        // Each text field is handed to TextFieldHelper.putText under its own key only when its
        // getText() is not null. A field with null text leaves its key out of the body.
        if (fragment.views.webInput.getText() != null)
            TextFieldHelper.putText(fragment.views.webInput, params, "web");

        if (fragment.views.emailInput.getText() != null)
            TextFieldHelper.putText(fragment.views.emailInput, params, "email");

        if (fragment.views.phoneInput.getText() != null)
            TextFieldHelper.putText(fragment.views.phoneInput, params, "phone");

        if (fragment.views.shortDescriptionInput.getText() != null)
            TextFieldHelper.putText(fragment.views.shortDescriptionInput, params, "short_description");

        if (fragment.views.descriptionInput.getText() != null)
            TextFieldHelper.putText(fragment.views.descriptionInput, params, "description");

        return params;
    }
}
