/*
 * Handles the server reply to a template change. A success reply with a data object is merged into
 * the fragment's layout and the preview is redrawn. Success without data ends the activity with
 * RESULT_OK, and success false shows the error_msg text. The progress dialog is closed on every
 * path that keeps the screen open.
 */
package app.builder.handlers;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateListener implements Response.Listener<String> {

    public final MyWebLayoutPreviewFragment fragment;

    public ChangeTemplateListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String sep = "[%s][%s] %s";
        String tagEvent = "change_template";
        String tagResponse = "RESPONSE";
        String tagError = "ERROR";
        String tagData = "data";

        String tagErrorMsg = "error_msg";
        String msg;

        String.format(sep, tagEvent, tagResponse, response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if(success) {
                if(!jsonObject.isNull(tagData)) {
                    JSONObject dataObject = jsonObject.getJSONObject(tagData);

                    // The record is applied into the existing layout object rather than replacing
                    // it, and refreshLayout runs afterwards so the preview shows the merged
                    // values.
                    fragment.layout.applyRecord(dataObject, 3);
                    fragment.refreshLayout();

                    MyWebLayoutPreviewFragment.dismissProgressDialog(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                MyWebLayoutPreviewFragment.dismissProgressDialog(fragment);

                msg = jsonObject.getString(tagErrorMsg);
                String.format(sep, tagEvent, tagError, msg);

                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyWebLayoutPreviewFragment.dismissProgressDialog(fragment);
            Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
