/*
 * Update request that posts the token, the language, the target account id and the ids of the
 * selected products, all read from the fragment when Volley builds the body.
 */
package account.admin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.SelectableOption;

public class AdminSettingRequest extends StringRequest {
    public final AdminSettingFragment fragment;

    public AdminSettingRequest(AdminSettingFragment adminSetting, int method, String url,
                               Response.Listener response_listener,
                               Response.ErrorListener error_listener) {
        super(method, url, response_listener, error_listener);
        fragment = adminSetting;
    }

    @Override
    public Map<String, String> getParams() {
      Map<String, String> params = new HashMap<>();
      params.put("token", fragment.userSession.getUserToken());
      params.put("hl", fragment.userSession.getLanguage());
      params.put("admin_view_uid", fragment.adminViewUid);

      String adminProducts = "";

      // fragment.products must already be filled by the view load before this runs.
      for (SelectableOption product : fragment.products) {
          if (product.selected) {
              adminProducts += ",";
              adminProducts += product.id;
          }
      }

      // Each id is written with a leading comma, and substring(1) drops the first one. Selections
      // 3 and 7 give "3,7"; with nothing selected, a single comma is sent.
      params.put("admin_products", adminProducts.length() != 0 ? adminProducts.substring(1) : ",");

      return params;
    }
}
