/*
 * Handles the save-layout reply for the preview fragment. On success it replaces the app model
 * with the returned data, refreshes components, and either starts a pending image upload or
 * finishes the activity with RESULT_OK. On failure it shows the message and re-enables the menu
 * item.
 */
package app.myapp.layout;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import app.model.AppConfigModel;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewSaveLayoutResponseListener implements Response.Listener<String> {

    private final MyAppPreviewFragment fragment;
    private final MenuItem menuItem;

    public PreviewSaveLayoutResponseListener(
            @NonNull MyAppPreviewFragment fragment,
            MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String response) {
        Log.d(MyAppPreviewFragment.TAG, String.format("[%s][%s] %s",
                "save_my_app_layout",
                "RESPONSE",
                response));
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.getBoolean("success")) {
                if (!jObj.isNull("data")) {
                    // The returned data replaces appData, and viewUid and name are taken from it
                    // for the upload.
                    fragment.appData = new AppConfigModel(jObj.getJSONObject("data"), 33);
                    String viewId = fragment.appData.viewUid;
                    String appId = fragment.appData.name;
                    fragment.refreshComponents();
                    // With a pending image, isLoading is set and the upload starts with type 3
                    // instead of finishing here.
                    if (fragment.imageUri != null) {
                        fragment.isLoading = Boolean.TRUE;
                        MyAppPreviewFragment.uploadImage(fragment,
                                menuItem,
                                viewId,
                                appId,
                                fragment.imageUri,
                                3);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    // Success without data finishes at once, with nothing to refresh.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jObj.getString("message");
                Log.e(MyAppPreviewFragment.TAG, String.format("[%s][%s] %s",
                        "save_my_app_layout",
                        "ERROR",
                        errorMsg));
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // Re-enabled so the user can try the save again.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A malformed reply also re-enables the item, but without a toast.
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
