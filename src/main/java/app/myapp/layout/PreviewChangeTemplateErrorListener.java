/*
 * Volley error handler for the template change request: it closes the preview fragment's progress,
 * then, if the error carries a response body, parses that body as JSON and toasts its message
 * field.
 */
package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewChangeTemplateErrorListener implements Response.ErrorListener {

    public final MyAppPreviewFragment fragment;

    public PreviewChangeTemplateErrorListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Progress is dismissed first, so it closes even when there is no response or no body.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //dismiss progress
        MyAppPreviewFragment.dismissProgress(this.fragment);

        //get network response
        NetworkResponse response = error.networkResponse;

        //check for errors
        if (response != null) {
            //check for data
            if (response.data != null) {
                //decode error data
                String bodyString = new String(response.data);

                //decode error message
                try {
                    // A body that is not JSON throws here; the catch prints the stack trace and no
                    // toast appears.
                    JSONObject errorMessage = new JSONObject(bodyString);

                    //display message
                    if (!errorMessage.isNull("message")) {
                        // A missing or JSON-null message skips the toast.
                        String problem = errorMessage.getString("message");
                        String.format("[%s][%s] %s", "change_template", "ERROR", problem);
                        Toast.makeText(this.fragment.getContext(), problem, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    //log error
                    e.printStackTrace();
                }
            }
        }
    }

}
