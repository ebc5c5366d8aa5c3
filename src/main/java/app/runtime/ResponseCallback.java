package app.runtime;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.productdialog.ProductSetDialog;

/**
 * Response listener for the product set dialog's update. A successful reply shows its message, if
 * any, and closes the dialog; a failed one shows the server's message and keeps it open.
 */
public final class ResponseCallback implements Response.Listener<String> {
    public final String tagStringReq;
    public final ProductSetDialog dialog;

    public ResponseCallback(String tagStringReq, ProductSetDialog dialog) {
        this.tagStringReq = tagStringReq;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", tagStringReq, "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("message")) {
                    Toast.makeText(dialog.getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            } else {
                String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", tagStringReq, "ERROR", message);
                Toast.makeText(dialog.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(dialog.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
    }
}
