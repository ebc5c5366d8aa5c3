/*
 * Applies the reply to loading the driver settings screen. A success reply with data becomes the
 * fragment's AppConfigModel, fills the form, then applies the appmeta object if present. A success
 * reply without data closes the activity with RESULT_OK. A failure reply shows error_msg as a
 * toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.model.AppConfigModel;
import com.welvevex.buataplikasiandroid.R;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingResponseListener implements Response.Listener<String> {

    public final DriverSettingFragment fragment;

    public SettingResponseListener(@NonNull final DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_my_app_driver_setting", "RESPONSE", response);
        try {
            final JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    final JSONObject data = json.getJSONObject("data");
                    fragment.settings = new AppConfigModel(data, 33);
                    // populateForm runs after settings is assigned and before appmeta is applied,
                    // so applySettingsJson works on an already filled form.
                    DriverSettingFragment.populateForm(fragment);

                    if (!data.isNull("appmeta")) {
                        final JSONObject appMeta = data.getJSONObject("appmeta");
                        fragment.applySettingsJson(appMeta);
                    }
                } else {
                    // A success reply with null data ends the screen as a successful finish.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                final String errorMessage = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_driver_setting", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing success or error_msg key ends here with a stack trace
            // and a short toast, and the screen stays as it was.
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
