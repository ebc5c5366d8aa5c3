/*
 * Volley success callback for updating a form line. It parses the body as JSON and branches on
 * success. On success it clears the line's enabled flag and asks the edit fragment to finish if
 * nothing is pending. Otherwise it shows the server's message as a long toast.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.FormField;

public class UpdateLineResponseListener implements Response.Listener {
    public final MyAppFormEditFragment fragment;

    public final FormField line;

    public UpdateLineResponseListener(MyAppFormEditFragment fragment, FormField newFormField) {
        this.fragment = fragment;
        line = newFormField;
    }

    @Override
    public void onResponse(Object resp) {
        final String response = (String) resp;
        String.format("[%s][%s] %s", "update_line", "RESPONSE", response);
        try {
            final JSONObject res = new JSONObject(response);

            // A missing or non-boolean success throws; the catch only prints the trace, so the
            // line keeps enabled set and the fragment is not asked to finish.
            boolean isSuccess  = res.getBoolean("success");
            if (isSuccess) {
                line.enabled = false;

                fragment.finishIfNothingPending();
            }else {
                String urmsg = res.getString("message");
                String.format("[%s][%s] %s", "update_line", "ERROR", urmsg);
                Toast.makeText(fragment.getContext(), urmsg, Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
