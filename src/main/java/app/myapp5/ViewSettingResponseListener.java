/*
 * Handles the reply to the app settings load. When success is true and data is present, it builds
 * an AppConfigModel into fragment.app and binds it to the screen. It then sets up product arrays
 * sized to the products list and applies the appmeta object. Success with null data finishes the
 * activity with RESULT_OK, and success false shows error_msg in a toast. Nothing runs once the
 * fragment has no activity, and JSON errors are only printed.
 */
package app.myapp5;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ViewSettingResponseListener implements Response.Listener {

    public final MyAppSettingFragment fragment;

    public ViewSettingResponseListener(MyAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String mlResponse = (String) response;

        String.format("[%s][%s] %s", "view_my_app_setting_app", "RESPONSE", mlResponse);

        if (fragment.getActivity() != null) {
            try {
                JSONObject jsonObject = new JSONObject(mlResponse);
                boolean success = jsonObject.getBoolean("success");

                if (success) {
                    if (!jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        fragment.app = new AppConfigModel(data, 33);
                        // bindSettings runs before products and appmeta are read, so it sees only
                        // fragment.app.
                        MyAppSettingFragment.bindSettings(fragment);

                        if (!data.isNull("products")) {
                            fragment.itemsJson = data.getJSONArray("products");
                            // The count sizes the new containers, e.g. 5 products give a names
                            // array of 5 null entries and an empty searchItems list.
                            fragment.itemCount = fragment.itemsJson.length();
                            fragment.names = new String[fragment.itemCount];
                            fragment.searchItems = new ArrayList<>();
                        }

                        if (!data.isNull("appmeta")) {
                            JSONObject appmetaJson = data.getJSONObject("appmeta");
                            // appmeta is optional; without it applySettings is not called, and
                            // values set earlier stay as they were.
                            MyAppSettingFragment.applySettings(fragment, appmetaJson);
                        }
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    String errorMsg = jsonObject.getString("error_msg");

                    String.format("[%s][%s] %s", "view_my_app_setting_app", "ERROR", errorMsg);

                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
