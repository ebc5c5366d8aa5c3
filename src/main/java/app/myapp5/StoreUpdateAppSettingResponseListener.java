/*
 * Handles the reply to the store settings update. On success with data it rebuilds fragment.app,
 * then starts one upload per chosen image: the header in slot 0 and the two screenshots in slots 1
 * and 2. If no image is chosen, or the reply has no data, the activity closes with RESULT_OK. A
 * failed or unreadable reply re-enables the save menu item.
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

public class StoreUpdateAppSettingResponseListener implements Response.Listener<String> {

    public final MyAppStoreSettingFragment fragment;
    public final MenuItem menuItem;

    public StoreUpdateAppSettingResponseListener(MyAppStoreSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(@NonNull final String response) {
        String.format("[%s][%s] %s",
                "update_my_app_setting", "RESPONSE", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject appJson = jsonObject.getJSONObject("data");
                    // The uid and name of the saved app come from this model and are passed to
                    // every upload.
                    fragment.app = new AppConfigModel(appJson, 33);

                    String appUid = fragment.app.viewUid;
                    String appName = fragment.app.name;

                    // When any image is chosen, the activity is not closed here and the menu item
                    // stays disabled.
                    if (fragment.headerImageUri != null ||
                            fragment.screenshot1Uri != null ||
                            fragment.screenshot2Uri != null) {
                        // All three flags are set before the first upload starts, so every pending
                        // slot is marked before any reply can clear one. Example: choosing the
                        // header and screenshot 2 gives true, false, true and two uploads, in
                        // slots 0 and 2.
                        fragment.uploadingHeader = fragment.headerImageUri != null;
                        fragment.uploadingScreenshot1 = fragment.screenshot1Uri != null;
                        fragment.uploadingScreenshot2 = fragment.screenshot2Uri != null;

                        if (fragment.uploadingHeader) {
                            MyAppStoreSettingFragment.uploadImage(fragment,
                                    menuItem, appUid,
                                    appName, fragment.headerImageUri, 0);
                         }

                        if (fragment.uploadingScreenshot1) {
                            MyAppStoreSettingFragment.uploadImage(fragment,
                                    menuItem, appUid,
                                    appName, fragment.screenshot1Uri, 1);
                        }

                        if (fragment.uploadingScreenshot2) {
                            MyAppStoreSettingFragment.uploadImage(fragment,
                                    menuItem, appUid,
                                    appName, fragment.screenshot2Uri, 2);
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
                // A false success flag carries the server message in error_msg, which is shown as
                // a toast. A missing error_msg throws into the catch below.
                String errorMsg = jsonObject.getString("error_msg");
                String
                        .format("[%s][%s] %s", "update_my_app_setting",
                                "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
