/*
 * Builds the Volley request that saves supervisor permissions. Each checkbox in the owning
 * fragment's views becomes one admin_role_spv_ field, set to the flag_true or flag_false string
 * resource. The headers carry JSON accept, the bearer token and the language from its session.
 * Both maps are built when Volley asks for them, so the checkbox states at send time are sent.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateAdminRoleSpvRequest extends StringRequest {

    public final AdminRoleSpvFragment owner;

    public UpdateAdminRoleSpvRequest(
            @NonNull final AdminRoleSpvFragment owner,
            final int method,
            final String url,
            final Response.Listener<String> ls,
            final Response.ErrorListener ls_err) {
        super(method, url, ls, ls_err);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put(
                "Authorization",
                String.format("Bearer %s", owner.session.getBearerToken())
        );
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // The true and false values come from resources rather than literals, so the server
        // receives whatever those strings hold; getString needs the fragment attached.
        final String flagTrue = owner.getString(R.string.flag_true);
        final String flagFalse = owner.getString(R.string.flag_false);
        params.put("admin_role_spv_chat", owner.views.chatCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_sales", owner.views.salesCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_balance", owner.views.balanceCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_broadcast", owner.views.broadcastCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_driver", owner.views.driverCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_partner", owner.views.partnerCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_confirm_payment", owner.views.confirmPaymentCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_balance_manage", owner.views.balanceManageCheck.isChecked() ? flagTrue : flagFalse);
        // setProductCheck maps to admin_role_spv_product; the field and key names differ, so keep
        // them paired when adding or renaming.
        params.put("admin_role_spv_product", owner.views.setProductCheck.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_spv_form", owner.views.formCheck.isChecked() ? flagTrue : flagFalse);
        return params;
    }

}
