/*
 * Handles the reply to updating a PPOB component. With no error and a component object, it reads
 * the view uid and name, then either starts the icon upload when owner.iconSource is 0 or closes
 * the activity with RESULT_OK. A missing component also closes with RESULT_OK. A server error is
 * shown in a toast, and every error path re-enables the menu item.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePpobResponseListener implements Response.Listener {
    public final PpobComponentFormFragment owner;
    public final MenuItem item;

    public UpdatePpobResponseListener(PpobComponentFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "update_my_component_ppob", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                JSONObject component;

                if (!jObj.isNull("component")) {
                    component = jObj.getJSONObject("component");
                    String uid = component.getString("view_uid");
                    // A missing view_uid or name throws and jumps to the catch block, which
                    // re-enables the item.
                    String name = component.getString("name");

                    // Only an iconSource of 0 needs an upload, and every other value finishes
                    // right away without one.
                    if (owner.iconSource == 0) {
                        PpobComponentFormFragment.uploadIcon(owner, item, uid, name);
                    } else {
                        owner.getActivity().setResult(Activity.RESULT_OK);
                        owner.getActivity().finish();
                    }
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String message = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_component_ppob", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
