/*
 * Handles a failed template export download. If the error has a body that parses as JSON with a
 * non-null message, that message is shown as a long toast; a body that cannot be parsed only
 * prints a stack trace. The fragment's progress dialog is dismissed in every case.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadErrorListener implements Response.ErrorListener {

    public final TemplateDownloadFragment fragment;

    public DownloadErrorListener(TemplateDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // Decoded with the platform default charset.
            String json = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("message")) {

                    String message = jsonObject.getString("message");

                    String logMsg = String.format("[%s][%s] %s", "download_menu_export", "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Outside the body check, so errors with no response, such as timeouts, still close the
        // progress dialog.
        fragment.progressDialog.dismiss();
    }
}
