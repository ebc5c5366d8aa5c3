/*
 * On success with data, the reply becomes appSetting, the model that InterfaceUserClickListener
 * needs before it opens its dialog. A success without data closes the activity with RESULT_OK. A
 * false success shows the server's error_msg as a toast and changes nothing else.
 */
package app.myapp5;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the interface-user settings into MyAppInterfaceUserSettingFragment and fills its switches.
 */
public class ViewInterfaceUserResponseListener implements Response.Listener<String> {

    public final MyAppInterfaceUserSettingFragment fragment;

    public ViewInterfaceUserResponseListener(MyAppInterfaceUserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull final String response) {
        String.format("[%s][%s] %s",
                "view_my_app_setting_interface_user", "RESPONSE", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject appJson = jsonObject.getJSONObject("data");
                    // appSetting is assigned before populateSwitches is called with the fragment.
                    fragment.appSetting = new AppConfigModel(appJson, 33);
                    MyAppInterfaceUserSettingFragment.populateSwitches(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s",
                        "view_my_app_setting_interface_user", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
