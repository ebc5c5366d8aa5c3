/*
 * Processes the reply to creating a custom component, which reports a success flag and returns ids
 * under data. When owner.pendingResult is 0, it passes the new ids and the menu item to
 * uploadIcon. Otherwise it builds a result Intent carrying type 7, the component ids and the app
 * ids, and finishes the activity. On failure or unparsable JSON, the save menu item is re-enabled
 * so the user can retry.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCustomResponseListener implements Response.Listener {
    public final MyComponentCustomCreateFormFragment owner;
    /**
     * This is the menu item that started the save. It is re-enabled on each failure path and
     * passed on to uploadIcon on the upload path.
     */
    public final MenuItem item;

    public CreateCustomResponseListener(MyComponentCustomCreateFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "create_my_component_custom", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");
            if (success) {
                JSONObject data;

                if (!jObj.isNull("data")) {
                    data = jObj.getJSONObject("data");
                    String uid = data.getString("view_uid");
                    String name = data.getString("name");
                    String componentId = data.getString("unique_id");

                    // A pendingResult of 0 continues with the icon upload, and any other value
                    // ends the flow here by returning the ids to the calling activity.
                    if (owner.pendingResult == 0) {
                        MyComponentCustomCreateFormFragment.uploadIcon(owner, item, uid, name, componentId);
                    } else {
                        Intent result = new Intent();
                        // The extra keys and the type value 7 must match what the activity
                        // receiving this result reads.
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_type", 7);
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", uid);
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.appViewId);
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);

                        owner.getActivity().setResult(Activity.RESULT_OK, result);
                        owner.getActivity().finish();
                    }
                } else {
                    // A reply with no data object still counts as success, so the activity closes
                    // with RESULT_OK but without any ids.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                // If error_msg is absent, getString throws and control lands in the catch block,
                // which still re-enables the item.
                Toast.makeText(owner.getActivity(), jObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
