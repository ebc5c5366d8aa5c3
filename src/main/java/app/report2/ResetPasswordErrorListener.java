/*
 * Volley error handler for the reset-password call. It reads the error's message and formats a log
 * line tagged reset_password with type ERROR.
 */
package app.report2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResetPasswordErrorListener implements Response.ErrorListener {

  public ResetPasswordErrorListener(ReportMemberAdapter adapter) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    int logEnabled = ReportMemberAdapter.LOG_ENABLED;
    String tag = "reset_password";

    String errorMessage = error.getMessage();

    String logType = "ERROR";
    String.format("[%s][%s] %s", tag, logType, errorMessage);
  }
}
