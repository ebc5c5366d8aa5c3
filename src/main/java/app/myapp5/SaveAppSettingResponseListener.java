/*
 * Handles the reply to a save from MyAppSettingFragment. On success with data it rebuilds
 * fragment.app, then either uploads the chosen image or closes the activity with RESULT_OK. A
 * success reply without data also closes with RESULT_OK. A failed or unreadable reply re-enables
 * the save menu item, and a server error message is also shown as a toast.
 */
package app.myapp5;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppSettingResponseListener implements Response.Listener<String> {

    public final MyAppSettingFragment fragment;
    public final MenuItem menuItem;

    public SaveAppSettingResponseListener(MyAppSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(@NonNull final String response) {
        String.format("[%s][%s] %s",
                "update_my_app_setting", "RESPONSE", response);

        // A detached fragment has no activity to finish or context to toast in, so the reply is
        // dropped.
        if (fragment.getActivity() == null) return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject appJson = jsonObject.getJSONObject("data");
                    fragment.app = new AppConfigModel(appJson, 33);

                    String appUid = fragment.app.viewUid;
                    String appName = fragment.app.name;

                    // When an image is chosen, the activity stays open and the menu item stays
                    // disabled. The upload uses slot 3 and the uid and name of the saved app.
                    if (fragment.imageUri != null) {
                        fragment.finished = true;
                        if (fragment.finished) {
                            MyAppSettingFragment.uploadImage(fragment, menuItem, appUid,
                                    appName, fragment.imageUri, 3);
                        }
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s",
                        "update_my_app_setting", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
