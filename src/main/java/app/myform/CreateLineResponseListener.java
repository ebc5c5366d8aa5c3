/*
 * Volley success callback for creating a form line. It parses the body as JSON and branches on its
 * success field. On success it clears the line's enabled flag and asks the edit fragment to finish
 * if nothing is pending. Otherwise it shows the server's message as a long toast.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.FormField;

public class CreateLineResponseListener implements Response.Listener {
    public final MyAppFormEditFragment fragment;

    public final FormField line;

    public CreateLineResponseListener(MyAppFormEditFragment fragment, FormField newFormField) {
        this.fragment = fragment;
        line = newFormField;
    }

    @Override
    public void onResponse(Object resp) {
        final String response = (String) resp;
        String.format("[%s][%s] %s", "create_line", "RESPONSE", response);
        try {
            final JSONObject res = new JSONObject(response);

            // getBoolean throws when success is missing or not a boolean; such a body falls to the
            // catch, which only prints the trace and leaves the line untouched.
            boolean isSuccess  = res.getBoolean("success");
            if (isSuccess) {
                line.enabled = false;

                fragment.finishIfNothingPending();

            }else {
                // On this branch enabled stays set and finishIfNothingPending is not called.
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "create_line", "ERROR", urmsg);
                Toast.makeText(fragment.getContext(), urmsg, Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
