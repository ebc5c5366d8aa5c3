/*
 * String request for saving a form from the edit fragment. Headers carry the session's bearer
 * token and language, and the form body is read at send time from the owner's appId, the name and
 * description inputs and the mode checkbox.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import com.welvevex.buataplikasiandroid.R;

import app.product.ui.CtaHelper;

public class FormUpdateRequest extends StringRequest {

    public final MyAppFormEditFragment owner;

    public FormUpdateRequest(MyAppFormEditFragment owner, int method,
                             String url, Response.Listener listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The flag strings come from resources, so form_mode carries whatever flag_true and
        // flag_false contain.
        String flagTrue = owner.getString(R.string.flag_true);
        String flagFalse = owner.getString(R.string.flag_false);
        Map<String, String> params = new HashMap<>();
        // Ties the saved form to the app identified by owner.appId, read when Volley builds the
        // body.
        params.put("app_unique_id", owner.appId);
        CtaHelper.putText(owner.views.nameInput, params, "name");
        CtaHelper.putText(owner.views.descriptionInput, params, "description");
        // For example, with the box checked the body holds form_mode=flag_true's text; with it
        // unchecked, flag_false's text.
        params.put("form_mode", !owner.views.modeCheckBox.isChecked() ? flagFalse : flagTrue);
        return params;
    }
}
