/*
 * Handles the reply to saving the layout. On success, any returned data replaces the fragment's
 * layout with a new model and the preview is redrawn. The activity is then closed with RESULT_OK.
 * On failure, the server's message is shown as a toast and the menu item is enabled again so the
 * user can retry.
 */
package app.builder.handlers;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class SaveLayoutListener implements Response.Listener<String> {

    public final MyWebLayoutPreviewFragment fragment;
    public final MenuItem menuItem;

    public SaveLayoutListener(MyWebLayoutPreviewFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String response) {
        String sep = "[%s][%s] %s";
        String tagEvent = "save_my_web_layout";
        String tagResponse = "RESPONSE";
        String tagError = "ERROR";
        String tagData = "data";

        String tagMessage = "message";
        String msg;

        String.format(sep, tagEvent, tagResponse, response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if(success) {
                if(!jsonObject.isNull(tagData)) {
                    JSONObject dataObject = jsonObject.getJSONObject(tagData);
                    // A new AppConfigModel replaces the old one instead of updating it, so other
                    // holders of the previous layout object do not see the saved values.
                    fragment.layout = new AppConfigModel(dataObject, 33);
                    String viewUid = fragment.layout.viewUid;
                    fragment.refreshLayout();

                    Objects.requireNonNull(fragment);

                    // Both success branches finish with RESULT_OK, so the caller sees a successful
                    // save whether or not data came back.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                msg = jsonObject.getString(tagMessage);
                String.format(sep, tagEvent, tagError, msg);

                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
