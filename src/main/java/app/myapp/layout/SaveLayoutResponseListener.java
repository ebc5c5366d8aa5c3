/*
 * Handles the server's reply to a layout save. On success it replaces the fragment's layout model
 * with the returned one, refreshes the pager, and then either uploads the chosen image or closes
 * the activity with RESULT_OK. On failure it shows the server's message and re-enables the choose
 * button.
 */
package app.myapp.layout;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveLayoutResponseListener implements Response.Listener {
    public final ChooseLayoutFragment fragment;

    public SaveLayoutResponseListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "save_my_app_layout", "RESPONSE", res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject jsonAppConfig = jsonObject.getJSONObject("data");
                    fragment.appLayout = new AppConfigModel(jsonAppConfig, 33);

                    // The id and name come from the newly parsed model, not from the one that was
                    // sent.
                    String uniqueId = fragment.appLayout.viewUid;
                    String appName = fragment.appLayout.name;
                    fragment.refreshPager();

                    // When an image is pending, the activity stays open with the finishing flag
                    // set, and the upload receives the new view id and name.
                    if (fragment.imageUri != null) {
                        fragment.finishing = true;
                        ChooseLayoutFragment.uploadImage(fragment, uniqueId, appName, fragment.imageUri, 3);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A failure reply without a message makes getString throw, which lands in the
                // catch below and still re-enables the button.
                String errorMsg = jsonObject.getString("message");
                String.format("[%s][%s] %s", "save_my_app_layout", "ERROR", errorMsg);

                Context context = fragment.getContext();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();

                fragment.views.chooseButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.views.chooseButton.setEnabled(true);
        }
    }
}
