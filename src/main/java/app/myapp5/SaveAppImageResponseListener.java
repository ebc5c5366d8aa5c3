/*
 * Handles the reply to one image upload for MyAppStoreSettingFragment. A reply whose error flag is
 * true, or that can't be parsed, re-enables the save menu item so the user can try again. Whatever
 * the reply, the upload flag for imageSlot is cleared, and then finishIfDone checks the fragment's
 * state.
 */
package app.myapp5;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppImageResponseListener implements Response.Listener<String> {

    public final MyAppStoreSettingFragment fragment;
    public final MenuItem menuItem;
    public final int imageSlot;

    public SaveAppImageResponseListener(MyAppStoreSettingFragment fragment,
                                        MenuItem menuItem, int imageSlot) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.imageSlot = imageSlot;
    }

    @Override
    public void onResponse(@NonNull final String response) {
        String.format("[%s][%s] %s",
                "save_my_app_image", "RESPONSE", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean error;
            // getBoolean throws JSONException when the error key is missing, so that case lands in
            // the catch and also re-enables the menu item.
            error = jsonObject.getBoolean("error");
            if (error) {
                String errorMsg = jsonObject.getString("error_msg");
                String
                        .format("[%s][%s] %s", "save_my_app_image",
                                "ERROR", errorMsg);
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }

        // Slots 0, 1 and 2 are the header, screenshot 1 and screenshot 2, as assigned by
        // StoreUpdateAppSettingResponseListener. A reply that can't be read clears its slot too.
        if (imageSlot == 0) {
            fragment.uploadingHeader = Boolean.FALSE;
        } else if (imageSlot == 1) {
            fragment.uploadingScreenshot1 = Boolean.FALSE;
        } else if (imageSlot == 2) {
            fragment.uploadingScreenshot2 = Boolean.FALSE;
        }

        // Runs once per upload reply, so with uploads in two slots it is called twice.
        MyAppStoreSettingFragment.finishIfDone(fragment);
    }
}
