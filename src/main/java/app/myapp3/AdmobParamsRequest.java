/*
 * Builds the form body for saving ad settings. getParams takes the user token, language and app id
 * from the owning fragment and adds the two banner ids given to the constructor. It also adds each
 * checkbox as "1" or "0", plus the two interstitial text fields. Volley calls getParams when it
 * builds the body, so the checkbox and field values sent are the ones at that moment, not at
 * construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

public class AdmobParamsRequest extends StringRequest {
    public final AdmobFragment owner;
    /**
     * The banner ids are fixed when the request is constructed, while every other value is read
     * from the views inside getParams.
     */
    public final String admobBannerAppId;
    public final String admobBannerAdUnitId;

    public AdmobParamsRequest(AdmobFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener listener, String admobBannerAppId, String admobBannerAdUnitId) {
        super(method, url, responseListener, listener);
        this.owner = owner;
        this.admobBannerAppId = admobBannerAppId;
        this.admobBannerAdUnitId = admobBannerAdUnitId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", owner.appId);

        params.put("admob_flag", owner.views.adFlag.isChecked() ? "1" : "0");
        params.put("admob_app_id", admobBannerAppId);
        params.put("admob_banner_flag", owner.views.bannerFlag.isChecked() ? "1" : "0");
        params.put("admob_ad_unit_id", admobBannerAdUnitId);
        params.put("admob_interstitial_flag", owner.views.interstitialFlag.isChecked() ? "1" : "0");

        // A field is handed to TextFieldHelper only when it has an Editable; otherwise its key is
        // simply absent from the fresh map.
        if (owner.views.interstitialAdUnitIdInput.getText() != null) {
            TextFieldHelper.putText(owner.views.interstitialAdUnitIdInput, params, "admob_interstitial_ad_unit_id");
        }
        if (owner.views.interstitialDelayInput.getText() != null) {
            TextFieldHelper.putText(owner.views.interstitialDelayInput, params, "admob_interstitial_delay");
        }

        return params;
    }
}
