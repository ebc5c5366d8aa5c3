/*
 * Volley string request that posts the session's switch mode as the form field app_mode. Each time
 * Volley asks for headers it builds JSON accept, bearer-token authorization and language headers,
 * all read from the owning dialog's session.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AppModeSaveRequest extends StringRequest {
  /**
   * The dialog whose session supplies the token, language and mode; headers and params dereference
   * it on each call.
   */
  public final SwitchModeDialog owner;

  public AppModeSaveRequest(
      SwitchModeDialog owner,
      int method,
      String url,
      Response.Listener listener,
      Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);

    this.owner = owner;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> params = new HashMap<>();
    params.put("Accept", "application/json");
    params.put(
        "Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
    params.put("Accept-Language", owner.session.getLanguage());

    return params;
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put("app_mode", String.valueOf(owner.session.getSwitchMode()));

    return params;
  }
}
