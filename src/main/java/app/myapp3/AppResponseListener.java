/*
 * Loads an app's settings from a Volley reply into MyAppFormFragment. The reply string is parsed
 * as JSON. A false error flag with an app object stores the object as the fragment's appData and
 * then calls populateForm. A false flag with no app ends the host activity with RESULT_OK, and a
 * true flag toasts the server's error_msg. A reply that is not JSON toasts a generic server error.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class AppResponseListener implements Response.Listener {

    public final MyAppFormFragment fragment;

    public AppResponseListener(MyAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data) {
        // The cast expects the String body a Volley StringRequest delivers; any other type throws
        // ClassCastException before the try block.
        String json = (String) data;

        // Log line is formatted but not written
        String.format("[%s][%s] %s", "view_my_app", "RESPONSE", json);

        try {
            JSONObject jsonObj = new JSONObject(json);

            // check for error flag
            if (jsonObj.getBoolean("error") == false) {
                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case finishes the activity instead of filling the form.
                if (!jsonObj.isNull("app")) {
                    JSONObject obj = jsonObj.getJSONObject("app");
                    fragment.appData = new AppConfigModel(obj, 2);
                    MyAppFormFragment.populateForm(fragment);
                } else {
                    fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Get error message from server
                String errorMessage = jsonObj.getString("error_msg");

                // Log line is formatted but not written
                String.format("[%s][%s] %s", "view_my_app", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // getBoolean, getJSONObject and getString all throw JSONException when their key is
            // missing, so a reply without error or error_msg also lands here.
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
