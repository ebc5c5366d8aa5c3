/*
 * Parses the number-generation reply and, when "success" is true, writes its "data" string into
 * the invoice form's number field.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateNumberResponseListener implements Response.Listener {
    public final InvoiceFormFragment owner;

    public GenerateNumberResponseListener(InvoiceFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responBody = (String) response;

        String.format("[%s][%s] %s", "generate_number", "RESPONSE", responBody);

        try {
            JSONObject responObj = new JSONObject(responBody);
            // A missing "success" or "data" key throws into the catch, which prints the trace and
            // leaves the field unchanged.
            boolean success = responObj.getBoolean("success");

            if (success) {
                String message = responObj.getString("data");

                owner.views.noInput.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
