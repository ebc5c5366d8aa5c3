/*
 * Handles the server's reply to a component swap: the body is parsed as JSON and, when its "error"
 * flag is true, the "error_msg" text is shown in a short toast on the fragment's context. A reply
 * with a false flag causes no visible action.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLayoutSwapComponentResponseListener implements Response.Listener {

    public final ChooseLayoutFragment fragment;

    public ChooseLayoutSwapComponentResponseListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        String.format("[%s][%s] %s", "swap_component", "RESPONSE", stringResponse);

        try {
            JSONObject root = new JSONObject(stringResponse);
            if (root.getBoolean("error")) {
                String errMsg = root.getString("error_msg");
                String.format("[%s][%s] %s", "swap_component", "ERROR", errMsg);
                Toast.makeText(this.fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Unparseable JSON, or a missing "error" or "error_msg" key, lands here and is only
            // printed, so the user sees no message.
            e.printStackTrace();
        }
    }
}
