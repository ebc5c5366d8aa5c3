/*
 * Volley request that saves partner settings. It sends authenticated JSON headers from the
 * fragment's session and a form body built, at send time, from the fragment's switches and its
 * register form input. Each switch becomes one of two flag strings from resources, so every switch
 * key is sent whether on or off.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class PartnerSettingsRequest extends StringRequest {

    public final PartnerSettingFragment fragment;

    public PartnerSettingsRequest(PartnerSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Looked up once per body build and reused for every switch below.
        String flagTrue = this.fragment.getString(R.string.flag_true);
        String flagFalse = this.fragment.getString(R.string.flag_false);

        // Set partner features flags
        params.put("partner_all_flag", this.fragment.views.allSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("partner_register_form_flag", this.fragment.views.partnerFormSwitch.isChecked() ? flagTrue : flagFalse);

        String registerFormUid = this.fragment.views.partnerValueInput.getText().toString();
        // Only the text after the last '~' is sent; for example, "Signup~f12" gives "f12" and
        // "a~b~c" gives "c". Without a '~', lastIndexOf returns -1, so the start index is 0 and
        // the whole text is sent.
        registerFormUid = registerFormUid.substring(registerFormUid.lastIndexOf('~')+1);
        params.put("partner_register_form_view_uid", registerFormUid);

        params.put("partner_lock_profile_flag", this.fragment.views.lockProfileSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("show_partner_message", this.fragment.views.showMessageSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("list_children_partner_style", this.fragment.views.listChildrenSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("partner_cancel_admin", this.fragment.views.cancelAdminSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("partner_list_rule", this.fragment.views.listRuleSwitch.isChecked() ? flagTrue : flagFalse);
        params.put("partner_allow_order_flag", this.fragment.views.allowOrderSwitch.isChecked() ? flagTrue : flagFalse);

        return params;
    }
}
