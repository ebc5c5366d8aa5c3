/*
 * Logs the remove-component reply and, when its success flag is false, shows the server's
 * error_msg as a toast.
 */
package app.myapp.layout;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuRemoveComponentResponseListener implements Response.Listener<String> {

    private final MyAppMenuFragment fragment;

    public MenuRemoveComponentResponseListener(@NonNull MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d(MyAppMenuFragment.TAG, String.format("[%s][%s] %s",
                "remove_component",
                "RESPONSE",
                response));
        try {
            JSONObject jObj = new JSONObject(response);
            // A true success needs no action here.
            if (!jObj.getBoolean("success")) {
                String errorMsg = jObj.getString("error_msg");
                Log.e(MyAppMenuFragment.TAG,
                        String.format("[%s][%s] %s", "remove_component", "ERROR", errorMsg));
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing key only prints the stack trace; no toast is shown.
            e.printStackTrace();
        }
    }
}
