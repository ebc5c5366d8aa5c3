/*
 * Request for saving security settings. getHeaders sends the same JSON, bearer and language
 * headers as the view request, and getParams builds the body from the security fragment's switches
 * and its loaded appSettings. Each switch state becomes the flag_true or flag_false string. The
 * email and phone verification fields are copied from appSettings as they were loaded.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class SettingParamsRequest extends StringRequest {

    public final MyAppSecurityFragment fragment;

    public SettingParamsRequest(MyAppSecurityFragment fragment, int method, String url, Response.Listener listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        headerMap.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerMap.put("Accept-Language", fragment.session.getLanguage());

        return headerMap;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();

        // The flag strings come from resources, so the fragment must be attached when Volley
        // builds the body.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        // Switches here are not inverted: a checked switch sends flagTrue, unlike
        // InterfaceUserUpdateSettingRequest.
        String loginType = fragment.views.loginTypeSwitch.isChecked()? flagTrue : flagFalse;
        param.put("login_type", loginType);

        // The email and phone fields have no switch on this screen, so their loaded values are
        // sent back unchanged; appSettings must be non-null here.
        String needVerifiedEmail = String.valueOf(fragment.appSettings.needVerifiedEmail);
        param.put("need_verified_email", needVerifiedEmail);

        String needImei = fragment.views.imeiSwitch.isChecked()? flagTrue : flagFalse;
        param.put("need_imei", needImei);

        String needPin = fragment.views.pinSwitch.isChecked()? flagTrue : flagFalse;
        param.put("need_pin", needPin);

        String verifiedEmailType = String.valueOf(fragment.appSettings.verifiedEmailType);
        param.put("verified_email_type", verifiedEmailType);

        String userBlock = fragment.views.blockUserSwitch.isChecked()? flagTrue : flagFalse;
        param.put("block_user_first", userBlock);

        String maintenance = fragment.views.maintenanceSwitch.isChecked()? flagTrue : flagFalse;
        param.put("maintenance_flag", maintenance);

        String needVerifiedPhone = String.valueOf(fragment.appSettings.needVerifiedPhone);
        param.put("need_verified_phone", needVerifiedPhone);

        String verifiedPhoneType = fragment.appSettings.verifiedPhoneType;
        // verified_phone_type is left out when it is null; every other key is always sent.
        if (verifiedPhoneType != null) param.put("verified_phone_type", verifiedPhoneType);

        return param;
    }
}
