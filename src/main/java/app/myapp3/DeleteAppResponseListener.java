/*
 * Handles the delete-app reply body. When the JSON field "error" is true, its "error_msg" is shown
 * in a short toast. Otherwise the host activity finishes with RESULT_OK, so the screen that
 * started it learns that the app was deleted.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAppResponseListener implements Response.Listener {
    public final SelectedAppSettingFragment fragment;

    public DeleteAppResponseListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        String format = String.format("[%s][%s] %s", "delete_app", "RESPONSE", response);
        try {
            JSONObject jSONObject = new JSONObject(response);
            // getBoolean throws JSONException when "error" is missing or not a boolean. Such a
            // body shows no toast and leaves the activity open.
            if (jSONObject.getBoolean("error")) {
                String string = jSONObject.getString("error_msg");
                String format2 = String.format("[%s][%s] %s", "delete_app", "ERROR", string);
                Toast.makeText(this.fragment.getContext(), string, Toast.LENGTH_SHORT).show();
                return;
            }
            this.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.fragment.getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
