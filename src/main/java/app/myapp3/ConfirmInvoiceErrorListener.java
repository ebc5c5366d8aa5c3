/*
 * Volley error callback for confirming an invoice. It reads the JSON body of the failed HTTP
 * response and, when that body carries a message, shows it in a cancelable warning dialog whose
 * button only dismisses it. Errors without a response body, without a message, or with unparsable
 * JSON show nothing, and JSON failures are only printed.
 */
package app.myapp3;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

// Class for handling error outputs for confirming invoice action
public class ConfirmInvoiceErrorListener implements Response.ErrorListener {
    public final InvoicePreviewFragment fragment;

    public ConfirmInvoiceErrorListener(InvoicePreviewFragment f) {
        fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both checks are needed because errors raised without an HTTP reply, such as timeouts or
        // lost connections, carry no networkResponse, so there is no body to parse.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // get error message
            String errorMessage;
            // The bytes are decoded with the platform default charset.
            String responseBody = new String(error.networkResponse.data);

            try {
                JSONObject jsonObj = new JSONObject(responseBody);

                // message must not be null
                if (!jsonObj.isNull("message")) {
                    errorMessage = jsonObj.getString("message");
                    String.format("[%s][%s] %s", "confirm_invoice", "ERROR", errorMessage);

                    // show warning dialog
                    final Dialog dialog = new Dialog(fragment.context);

                    // The title feature has to be requested before setContentView, or Android
                    // throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_warning_dialog);
                    dialog.setCancelable(true);

                    // make the background transparent
                    dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

                    TextView warningText = dialog.findViewById(R.id.warning_message);
                    Button okButton = dialog.findViewById(R.id.back_button);

                    // prepare the message
                    warningText.setText(errorMessage);

                    // Button click
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // show the dialog now
                    dialog.show();

                    // The size is set after show so the dialog spans the screen width while its
                    // height follows its content.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
            }
        }
    }
}
