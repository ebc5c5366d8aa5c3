/*
 * Error handler for saving a CTA icon. When the failed response has a JSON body with a non-null
 * message, that message is shown in a long toast; other failures show nothing.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIconErrorListener implements Response.ErrorListener {
    public final CtaButtonFormDialog owner;

    public SaveIconErrorListener(CtaButtonFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!(error.networkResponse == null || error.networkResponse.data == null)) {
            String errorBody = new String(error.networkResponse.data);

            try {
                JSONObject errorJsonObject = new JSONObject(errorBody);
                if (!errorJsonObject.isNull("message")) {
                    errorBody = errorJsonObject.getString("message");

                    String.format("[%s][%s] %s", "save_icon_recommendation", "ERROR", errorBody);

                    Toast.makeText(owner.getContext(), errorBody, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON is only printed; the dialog's state is not touched on
                // any path.
                e.printStackTrace();
            }
        }
    }
}
