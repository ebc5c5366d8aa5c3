/*
 * Handles the server reply to saving an HTML component. When "error" is false and a component
 * object is present, a newly cropped icon (imageSource 0) is uploaded next using the returned
 * view_uid and name; otherwise the host activity finishes with RESULT_OK. When "error" is true,
 * error_msg is shown and the save item is enabled again, and the same happens on any JSON parse
 * failure.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHtmlResponseListener implements Response.Listener {

    public final MyComponentHtmlFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateHtmlResponseListener(MyComponentHtmlFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The body must be a String, as a Volley StringRequest delivers it.
        final String body = (String) response;
        String.format("[%s][%s] %s", "update_my_component_html", "RESPONSE", body);
        try {
            JSONObject mainObject = new JSONObject(body);

            // A missing "error" key makes getBoolean throw, which reaches the catch below and
            // enables the button again.
            boolean error = mainObject.getBoolean("error");
            if (!error) {
                // A success without a component object finishes at once, even if an icon was
                // picked.
                if (!mainObject.isNull("component")) {
                    JSONObject componentObject = mainObject.getJSONObject("component");
                    String viewUid = componentObject.getString("view_uid");
                    String name = componentObject.getString("name");

                    // The button stays disabled here, since the upload listeners handle what
                    // follows.
                    if (fragment.imageSource == 0) {
                        //upload icon
                        MyComponentHtmlFormFragment.uploadIcon(fragment, menuItem, viewUid, name);
                    } else {
                        //success action
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    //success action
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg also throws, so the catch still enables the button again.
                String errorMessage = mainObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_component_html", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                //re-enable button
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            //re-enable button
            menuItem.setEnabled(true);
        }
    }
}
