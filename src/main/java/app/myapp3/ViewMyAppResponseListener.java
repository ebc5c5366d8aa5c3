/*
 * Loads the app key. When there is no error and an app object is present, it builds an
 * AppConfigModel and writes its mapKey into the key input. With no app object it closes the
 * activity with RESULT_OK, and on error it shows the server message as a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Response;

public class ViewMyAppResponseListener implements Response.Listener {

    public final MyAppKeyFragment fragment;

    public ViewMyAppResponseListener(MyAppKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "view_my_app_key", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            // A missing error key throws, and the catch block only prints the stack trace without
            // a toast.
            boolean error = result.getBoolean("error");
            if (!error) {
                if (!result.isNull("app")) {
                    JSONObject appObj = result.getJSONObject("app");
                    fragment.appKey = new AppConfigModel(appObj, 9);
                    String key = fragment.appKey.mapKey;
                    // A null mapKey leaves whatever the key input already holds.
                    if (key != null) {
                        fragment.views.keyInput.setText(key);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = result.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_key", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
