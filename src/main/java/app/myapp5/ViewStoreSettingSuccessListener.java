/*
 * Handles the store settings response. On success with data it stores an AppConfigModel in
 * fragment.app and binds it to the views through bindStoreData. On success without data it
 * finishes the activity with RESULT_OK, and on failure it toasts error_msg.
 */
package app.myapp5;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ViewStoreSettingSuccessListener implements Response.Listener {

    private final MyAppStoreSettingFragment fragment;

    public ViewStoreSettingSuccessListener(MyAppStoreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;

        String methodName = "view_my_app_setting_store";
        String message = String.format("[%s][%s] %s", methodName, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");

            // Checked after parsing but before any branch, so a detached fragment ignores the
            // result, failure toast included; malformed JSON still reaches the catch first.
            if (fragment.getActivity() == null) {
                return;
            }

            if (success) {

                if (!jObj.isNull("data")) {
                    JSONObject dObj = jObj.getJSONObject("data");
                    fragment.app = new AppConfigModel(dObj, 33);
                    MyAppStoreSettingFragment.bindStoreData(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {

                // Displaying error message
                String errorMsg = jObj.getString("error_msg");
                String message2 = String.format("[%s][%s] %s", methodName, "ERROR", errorMsg);
                // Only a toast is shown; the activity stays open and fragment.app keeps its
                // previous value.
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            // Parse failures are only printed; the screen stays as it was.
            e.printStackTrace();
        }

    }
}
