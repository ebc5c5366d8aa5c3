/*
 * Handles the reply to saving a component icon. The progress indicator is hidden first. If "error"
 * is false, the code uploads the picked background when one is still held; otherwise it closes the
 * activity with RESULT_OK. An error reply or an unparsable body re-enables the save item for
 * another try.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class IconSaveResponseListener implements Response.Listener {
    public final ComponentFormFragment host;
    public final MenuItem menuItem;

    public final String name;
    public final String viewUid;

    public IconSaveResponseListener(ComponentFormFragment componentFormFragment, MenuItem menuItem,
                                    String name, String viewUid) {
        this.host = componentFormFragment;
        this.menuItem = menuItem;

        this.name = name;
        this.viewUid = viewUid;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        ComponentFormFragment.hideProgress(host);

        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);

            if (!json.getBoolean("error")) {
                // a chosen background is uploaded before the form closes
                if (host.backgroundUri != null) {
                    // The same menu item, name and view uid are passed on, so the item stays
                    // disabled here.
                    ComponentFormFragment.uploadBackground(host, menuItem, name, viewUid);
                } else {
                    host.getActivity().setResult(Activity.RESULT_OK);
                    host.getActivity().finish();
                }
            } else {
                // A reply without "error_msg" throws here and reaches the catch, which also
                // re-enables the item.
                String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMessage);

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
