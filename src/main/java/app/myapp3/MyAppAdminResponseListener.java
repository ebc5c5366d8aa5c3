/*
 * Parses the reply to the admin view request. A reply without error and with an app object builds
 * the fragment's app config and binds the admin switch. A reply without error but with a null app
 * closes the screen with RESULT_OK. An error reply shows its error_msg as a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class MyAppAdminResponseListener implements Response.Listener {
    public final MyAppAdminFragment fragment;

    public MyAppAdminResponseListener(MyAppAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "view_my_app_admin", "RESPONSE", res);

        try {
            final JSONObject jsonObject = new JSONObject(res);
            // getBoolean throws if the error key is missing; the catch then prints the trace and
            // leaves the screen as it was.
            final boolean error = jsonObject.getBoolean("error");

            if (!error) {
                if (!jsonObject.isNull("app")) {
                    final JSONObject appObject = jsonObject.getJSONObject("app");
                    fragment.appDetail = new AppConfigModel(appObject, 31);

                    MyAppAdminFragment.bindAdminSwitch(fragment);
                } else {
                    // With no app to show, the screen is closed rather than left with an empty
                    // form.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "view_my_app_admin", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
