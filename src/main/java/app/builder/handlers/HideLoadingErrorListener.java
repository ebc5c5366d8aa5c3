/*
 * Error callback for component reloads that takes the preview out of its loading state by hiding
 * the fragment's loading view; it shows no message to the user.
 */
package app.builder.handlers;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a reload error, hides the loading view whatever the server body contains.
 */
public class HideLoadingErrorListener implements Response.ErrorListener {

    /**
     * Held for access to its views bundle, which owns the loading view.
     */
    public final MyWebLayoutPreviewFragment fragment;

    public HideLoadingErrorListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tagMessage = "message";
        String sep = "[%s][%s] %s";
        String tagEvent = "reload_component";
        String tagError = "ERROR";
        String msg;

        String response;

        // networkResponse is null when the failure had no HTTP reply, so each later step that uses
        // it is guarded.
        NetworkResponse networkResponse = error.networkResponse;

        // The loading view is hidden for every error, with or without a network response or body.
        fragment.views.loadingView.setVisibility(View.GONE);
        // When a body exists it is parsed as JSON and its message field is read, but the result
        // does not change what the user sees.
        if(networkResponse != null) {
            if(networkResponse.data != null) {
                response = new String(networkResponse.data);

                try {
                    JSONObject responseJson = new JSONObject(response);
                    if(!responseJson.isNull(tagMessage)) {
                        msg = responseJson.getString(tagMessage);
                        String.format(sep, tagEvent, tagError, msg);

                        fragment.views.loadingView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged.
                    e.printStackTrace();
                }
            }
        }
    }
}
