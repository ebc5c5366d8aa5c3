/*
 * Handles the reply to a form delete. A JSON body with success true makes the owning fragment
 * reload its forms, and success false shows the server's message as a long toast.
 */
package app.myform;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteResponseListener implements Response.Listener {

    public final MyAppFormFragment owner;

    public DeleteResponseListener(MyAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        final String r = (String) response;
        String.format("[%s][%s] %s","delete", "RESPONSE", r);
        try {
            JSONObject json = new JSONObject(r);
            // getBoolean accepts a boolean or the strings "true"/"false". A missing key or any
            // other value throws JSONException, which the catch swallows, so nothing is reloaded
            // or shown.
            boolean success1 = json.getBoolean("success");
            if (success1) {
                owner.loadForms();
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s","delete", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
