/*
 * On a failed discount update the submit button is re-enabled. Then, when the error body is JSON
 * with a non-null message, that message is shown in a long toast.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DiscountUpdateErrorListener implements Response.ErrorListener {
  public final DiscountEditDialog owner;

  public DiscountUpdateErrorListener(DiscountEditDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Done before any parsing, so the button comes back even when the body is missing or
    // unparsable.
    owner.holder.submitButton.setEnabled(true);

    if (error.networkResponse != null) {
      if (error.networkResponse.data != null) {
        // Decoded with the default charset; if the body is not JSON or has no message, no toast
        // appears.
        String jsonString = new String(error.networkResponse.data);
        try {
          JSONObject object = new JSONObject(jsonString);
          if (!object.isNull("message")) {
            String message = object.getString("message");
            String.format(
                "[%s][%s] %s",
                "discount_update", "ERROR", message);

            Toast.makeText(
                    owner.getContext(),
                    message,
                    Toast.LENGTH_LONG)
                .show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
