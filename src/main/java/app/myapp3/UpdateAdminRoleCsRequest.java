/*
 * Volley string request that saves the admin_role_cs_* flags from the fragment's checkboxes. The
 * headers carry a JSON Accept, plus the session's bearer token and language. The form body holds
 * ten fields, each set from one checkbox when Volley builds the body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateAdminRoleCsRequest extends StringRequest
{
    public final AdminRoleCsFragment fragment;

    public UpdateAdminRoleCsRequest(AdminRoleCsFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    /**
     * The headers are rebuilt on each call, so they use the session's token and language at send
     * time.
     */
    @Override public Map<String, String> getHeaders()
    {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());

        return params;
    }

    /**
     * Volley calls getParams only for methods that send a body, and form-encodes the map. The
     * checkbox states are read at that moment, not when the request is constructed.
     */
    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();

        // Each field is the flag_true resource when its box is checked and flag_false otherwise,
        // so the values sent follow those resources. The fragment must be attached for getString.
        String flagTrue = this.fragment.getString(R.string.flag_true);
        String flagFalse = this.fragment.getString(R.string.flag_false);

        params.put("admin_role_cs_chat", this.fragment.views.chatCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_sales", this.fragment.views.salesCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_balance", this.fragment.views.balanceCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_broadcast", this.fragment.views.broadcastCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_driver", this.fragment.views.driverCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_partner", this.fragment.views.partnerCheckBox.isChecked() ? flagTrue : flagFalse);

        params.put("admin_role_cs_confirm_payment", this.fragment.views.confirmPaymentCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_balance_manage", this.fragment.views.balanceManageCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_product", this.fragment.views.setProductCheckBox.isChecked() ? flagTrue : flagFalse);
        params.put("admin_role_cs_form", this.fragment.views.formCheckBox.isChecked() ? flagTrue : flagFalse);

        return params;
    }
}
