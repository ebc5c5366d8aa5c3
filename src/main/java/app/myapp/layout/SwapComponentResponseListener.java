/*
 * Checks the swap response and shows the server's message when the swap was refused; a successful
 * response changes nothing here.
 */
package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapComponentResponseListener implements Response.Listener<String> {

    public final MyAppMenuFragment fragment;

    public SwapComponentResponseListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        String apiName = "swap_component";
        String.format("[%s][%s] %s", apiName, "RESPONSE", responseString);

        try {
            JSONObject result = new JSONObject(responseString);
            // A missing error field throws and is caught, so nothing is shown; error_msg is read
            // only when error is true.
            boolean error = result.getBoolean("error");
            if (error) {
                String errMessage = result.getString("error_msg");
                String.format("[%s][%s] %s",apiName,"ERROR",errMessage);
                Toast.makeText(fragment.getContext(), errMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
