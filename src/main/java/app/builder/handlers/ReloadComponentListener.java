/*
 * Handles the reply to a component reload. On success, a non-null data array is parsed into screen
 * components that replace the layout's component list, and then the preview is redrawn. On
 * failure, the error_msg text is shown as a short toast.
 */
package app.builder.handlers;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ReloadComponentListener implements Response.Listener<String> {

    public final MyWebLayoutPreviewFragment fragment;
    public final int mode;

    public ReloadComponentListener(MyWebLayoutPreviewFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {

        String sep = "[%s][%s] %s";
        String tagEvent = "reload_component";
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
                    // The whole list is replaced, not merged, so components missing from the reply
                    // disappear from the preview.
                    ArrayList<ScreenComponent> screenComponents = ScreenComponent.parseComponentsV20(jsonObject.getJSONArray(tagData));
                    fragment.layout.components = screenComponents;
                }

                // Modes 0 to 3 all redraw the preview; any other mode value updates the component
                // list without redrawing it.
                if(mode == 0) {
                    fragment.refreshLayout();
                } else if(mode == 1) {
                    fragment.refreshLayout();
                } else if(mode == 2) {
                    fragment.refreshLayout();
                } else if(mode == 3) {
                    fragment.refreshLayout();
                }
            } else {
                msg = jsonObject.getString(tagErrorMsg);
                String.format(sep, tagEvent, tagError, msg);

                Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing success or error_msg key, is only logged, with no toast
            // and no redraw; if parsing fails partway, the old component list is kept.
            e.printStackTrace();
        }
    }
}
