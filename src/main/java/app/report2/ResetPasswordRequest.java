/*
 * Volley string request that posts the data for resetting one member's password. It takes the
 * adapter's session and a member profile, and Volley calls getParams to build the form body for
 * POST.
 */
package app.report2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.model.UserProfile;

public class ResetPasswordRequest extends StringRequest {

  public final ReportMemberAdapter host;
  public final UserProfile item;

  public ResetPasswordRequest(ReportMemberAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, UserProfile item) {
    super(method, url, listener, errorListener);
    this.host = adapter;
    this.item = item;
  }

  /**
   * Values are read when Volley builds the body, not when the request is built. The token and
   * language are therefore those in the session at send time, and view_uid identifies the member.
   */
  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put("token", host.session.getUserToken());
    params.put("hl", host.session.getLanguage());
    params.put("view_uid", item.viewUid);

    return params;
  }
}
