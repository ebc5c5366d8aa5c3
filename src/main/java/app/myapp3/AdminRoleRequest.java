/*
 * Volley string request that sends admin role permissions as form parameters, one value for each
 * checkbox in the owning fragment's holder. Headers carry a bearer token and the language from the
 * fragment's session. Volley calls getHeaders and getParams when it performs the request, so the
 * checkbox states are read at send time, not at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class AdminRoleRequest extends StringRequest {
    public final MyAppAdminRoleFragment fragment;

    public AdminRoleRequest(MyAppAdminRoleFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Authorization is "Bearer " followed by the session token: a token abc gives "Bearer
        // abc".
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // The true and false spellings come from string resources. Each of the ten keys below gets
        // one of these two strings.
        String trueFlag = fragment.getString(R.string.flag_true);
        String falseFlag = fragment.getString(R.string.flag_false);

        // Each key is fixed and tied to one checkbox. isChecked picks trueFlag when the box is
        // ticked and falseFlag otherwise.
        params.put("admin_role_manager_chat", fragment.holder.chatCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_sales", fragment.holder.salesCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_balance", fragment.holder.balanceCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_broadcast", fragment.holder.broadcastCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_driver", fragment.holder.driverCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_partner", fragment.holder.partnerCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_confirm_payment", fragment.holder.confirmPaymentCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_balance_manage", fragment.holder.balanceManageCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_product", fragment.holder.setProductCheck.isChecked() ? trueFlag : falseFlag);
        params.put("admin_role_manager_form", fragment.holder.formCheck.isChecked() ? trueFlag : falseFlag);

        return params;
    }
}
