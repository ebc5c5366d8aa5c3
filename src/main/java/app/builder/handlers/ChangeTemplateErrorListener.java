/*
 * Handles a failed template-change request. It first closes the fragment's progress dialog, then
 * tries to read a JSON error body and shows its message field as a long toast.
 */
package app.builder.handlers;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateErrorListener implements Response.ErrorListener {

    public final MyWebLayoutPreviewFragment fragment;

    public ChangeTemplateErrorListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before any parsing, so it closes even when the body is missing
        // or is not JSON.
        MyWebLayoutPreviewFragment.dismissProgressDialog(fragment);

        String tagMessage = "message";
        String sep = "[%s][%s] %s";
        String tagEvent = "change_template";
        String tagError = "ERROR";
        String msg;
        String response;

        NetworkResponse networkResponse = error.networkResponse;

        // Errors that carry no network response or no body end here, with no toast.
        if(networkResponse != null) {
            if(networkResponse.data != null) {
                response = new String(networkResponse.data);

                try {
                    JSONObject responseJson = new JSONObject(response);
                    if(!responseJson.isNull(tagMessage)) {
                        msg = responseJson.getString(tagMessage);
                        String.format(sep, tagEvent, tagError, msg);

                        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
