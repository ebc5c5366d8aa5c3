/*
 * Sends the general app settings form for MyAppSettingFragment. The headers carry a JSON Accept
 * type, a bearer token and the language from the fragment's session. The body is built whenever
 * Volley asks for params. It mixes switch states read from settingViews at that moment with values
 * held in the fragment's app model and the list of selected search products.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

import app.model.SelectableOption;

public class OrderSettingsParamsRequest extends StringRequest
{
    public final MyAppSettingFragment fragment;

    public OrderSettingsParamsRequest(final MyAppSettingFragment fragment, int method, String url, final Response.Listener listener, final Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Passing the headers
     *
     * @return the headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Posting parameters to app setting url
        Map<String, String> params = new HashMap<String, String>();

        // Every switch is sent as one of these two resource strings rather than as a Java boolean,
        // so the values on the wire come from the resources.
        String valueTrue = this.fragment.getString(R.string.flag_true);
        String valueFalse = this.fragment.getString(R.string.flag_false);


        params.put("search_box", String.valueOf(this.fragment.app.searchBox));
        // The switch states are read when getParams runs, not when the request is constructed.
        params.put("num_list", !this.fragment.settingViews.numListSwitch.isChecked() ? valueFalse : valueTrue);
        params.put("notif_new_list", !this.fragment.settingViews.notifNewListSwitch.isChecked() ? valueFalse : valueTrue);
        params.put("notif_new_user", !this.fragment.settingViews.notifNewUserSwitch.isChecked() ? valueFalse : valueTrue);
        params.put("need_login", !this.fragment.settingViews.needLoginSwitch.isChecked() ? valueFalse : valueTrue);
        params.put("allow_send_file", !this.fragment.settingViews.allowSendFileSwitch.isChecked() ? valueFalse : valueTrue);
        // Optional strings are left out of the form entirely when null. Values passed through
        // String.valueOf, such as hl_in or nearme_radius, are present on every send.
        if (this.fragment.app.searchHint != null) {
            params.put("search_hint", this.fragment.app.searchHint);
        }
        params.put("direct_user_review", !this.fragment.settingViews.directUserReviewSwitch.isChecked() ? valueFalse : valueTrue);
        params.put("direct_user_area", !this.fragment.settingViews.directUserAreaSwitch.isChecked() ? valueFalse : valueTrue);

        if (this.fragment.app.hlDefault != null) {
            params.put("hl_default", this.fragment.app.hlDefault);
        }
        params.put("hl_in", String.valueOf(this.fragment.app.hlIn));
        params.put("hl_en", String.valueOf(this.fragment.app.hlEn));
        params.put("nearme_radius", String.valueOf(this.fragment.app.nearmeRadius));

        // The version checks come in four sets: the main app and the driver, partner and admin
        // apks. Each has a type, a value and a link. Only the main type is sent on every send.
        params.put("check_version_type", String.valueOf(this.fragment.app.checkVersionType));
        if (this.fragment.app.apkDriverCheckVersionType != null) {
            params.put("apk_driver_check_version_type", this.fragment.app.apkDriverCheckVersionType);
        }
        if (this.fragment.app.apkPartnerCheckVersionType != null) {
            params.put("apk_partner_check_version_type", this.fragment.app.apkPartnerCheckVersionType);
        }
        if (this.fragment.app.apkAdminCheckVersionType != null) {
            params.put("apk_admin_check_version_type", this.fragment.app.apkAdminCheckVersionType);
        }
        if (this.fragment.app.checkVersionValue != null) {
            params.put("check_version_value", this.fragment.app.checkVersionValue);
        }
        if (this.fragment.app.apkDriverCheckVersionValue != null) {
            params.put("apk_driver_check_version_value", this.fragment.app.apkDriverCheckVersionValue);
        }
        if (this.fragment.app.apkPartnerCheckVersionValue != null) {
            params.put("apk_partner_check_version_value", this.fragment.app.apkPartnerCheckVersionValue);
        }
        if (this.fragment.app.apkAdminCheckVersionValue != null) {
            params.put("apk_admin_check_version_value", this.fragment.app.apkAdminCheckVersionValue);
        }
        if (this.fragment.app.checkVersionLink != null) {
            params.put("check_version_link", this.fragment.app.checkVersionLink);
        }
        if (this.fragment.app.apkDriverCheckVersionLink != null) {
            params.put("apk_driver_check_version_link", this.fragment.app.apkDriverCheckVersionLink);
        }
        if (this.fragment.app.apkPartnerCheckVersionLink != null) {
            params.put("apk_partner_check_version_link", this.fragment.app.apkPartnerCheckVersionLink);
        }
        if (this.fragment.app.apkAdminCheckVersionLink != null) {
            params.put("apk_admin_check_version_link", this.fragment.app.apkAdminCheckVersionLink);
        }

        params.put("show_active_order", !this.fragment.settingViews.showActiveOrderSwitch.isChecked() ? valueFalse : valueTrue);

        // Each selected id is added with a leading comma, and the first character is then dropped.
        // For example, ids 4 and 7 give ",4,7", which becomes "4,7". With nothing selected, an
        // empty string is sent.
        String productIds = "";
        for (SelectableOption searchItem: this.fragment.searchItems) {
            if (searchItem.selected) {
                productIds += "," + searchItem.id;
            }
        }
        params.put("search_products", productIds.length() == 0 ? "" : productIds.substring(1));

        return params;
    }
}
