/*
 * Handles the reply to the line-order save. A success value of true marks the host activity's
 * result as OK without finishing it. A false value shows the server's message in a long toast.
 */
package app.myform;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFormResponseListener implements Response.Listener<String> {
    public final MyAppFormEditFragment fragment;

    public UpdateFormResponseListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String msg = String.format("[%s][%s] %s", "update_form", "RESPONSE", response);
        JSONObject root = null;

        try {
            root = new JSONObject(response);

            // getBoolean throws when success is missing or is not a boolean. The catch below then
            // only prints the error, so neither branch runs.
            boolean success = root.getBoolean("success");

            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            } else {
                String message = root.getString("message");
                msg = String.format("[%s][%s] %s", "update_form", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
