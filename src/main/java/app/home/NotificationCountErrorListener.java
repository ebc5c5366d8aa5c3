/*
 * Error callback for the notification count request. When the failed response carries a body, the
 * body is parsed as JSON and a non-null message shows as a long toast. A body that is not JSON is
 * printed as a stack trace and otherwise ignored.
 */
package app.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCountErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;

    public NotificationCountErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String responseBody = new String(error.networkResponse.data);

            try {
                JSONObject resObject = new JSONObject(responseBody);
                // isNull is true for both a missing key and a JSON null, and either case shows no
                // toast.
                if (!resObject.isNull("message")) {
                    String message = resObject.getString("message");
                    String.format("[%s][%s] %s",
                            "load_home_notification", "ERROR", message);

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
