/*
 * Turns a failed invoice request into a long toast that shows the server's message. The error body
 * is parsed as JSON, and its message field is shown only when it is present and not null. Every
 * other outcome produces no feedback.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ErrorListener implementation to notify the user when an error occurred
 */
public class InvoiceErrorListener implements Response.ErrorListener {
  public final MyAppInvoiceFragment fragment;

  public InvoiceErrorListener(MyAppInvoiceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    NetworkResponse response = error.networkResponse;
    // An error that carries no HTTP response, or a response with no body, shows nothing to the
    // user.
    if (response == null || response.data == null) return;

    // The raw bytes are decoded with the platform's default charset.
    String errorBody = new String(response.data);

    try {
      JSONObject jsonObject = new JSONObject(errorBody);
      if (!jsonObject.isNull("message")) {
        String message = jsonObject.getString("message");
        String.format("[%s][%s] %s", "view_invoice", "ERROR", message);
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
      }
    } catch (JSONException e) {
      // A body that is not JSON, such as an HTML error page, is only logged.
      e.printStackTrace();
    }
  }
}
