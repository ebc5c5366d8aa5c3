/*
 * Handles the JSON reply of the reset call. It casts the reply to a String, parses it, and on
 * success shows the server message and hides the view it was given. On failure it shows the
 * server's message instead.
 */
package app.report2;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPhoneResponseListener implements Response.Listener {

  public final ReportMemberAdapter host;
  public final View view;

  public ResetPhoneResponseListener(ReportMemberAdapter adapter, View view) {
    this.host = adapter;
    this.view = view;
  }

  @Override
  public void onResponse(Object o) {
    // The cast holds because the reply comes from a StringRequest. Any other response type throws
    // ClassCastException here.
    String response = (String) o;
    int logEnabled = ReportMemberAdapter.LOG_ENABLED;
    String.format("[%s][%s] %s", "reset_phone", "RESPONSE", response);

    try {
      JSONObject result = new JSONObject(response);
      // A missing or non-boolean "success" throws JSONException. The catch block then prints the
      // stack trace and no toast appears.
      boolean success = result.getBoolean("success");
      if (success) {
        String message = result.getString("message");
        Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
        view.findViewById(R.id.phone_verified);
        // Hides the view passed to the constructor, not the phone_verified child it looks up.
        this.view.setVisibility(View.GONE);
      } else {
        // A missing "message" also lands in the catch block, so no toast is shown.
        String errorMessage = result.getString("message");
        String tag = "reset_phone";
        String logType = "ERROR";
        String.format("[%s][%s] %s", tag, logType, errorMessage);
        Toast.makeText(host.context, errorMessage, Toast.LENGTH_SHORT).show();
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }
}
