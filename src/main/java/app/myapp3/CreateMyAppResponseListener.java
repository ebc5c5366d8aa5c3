/*
 * Parses the create-app response and takes one of three paths. It starts the icon upload for the
 * new app, or it finishes the activity with RESULT_OK when no app object comes back, or it shows
 * the server's error text. Each failure path turns the owner's save button back on so the save can
 * be tried again.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateMyAppResponseListener implements Response.Listener {

    public final MyAppCreateFragment owner;

    public CreateMyAppResponseListener(MyAppCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "create_my_app", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            // A missing error key makes getBoolean throw, which lands in the catch block below.
            boolean error = result.getBoolean("error");
            if (!error) {
                if (!result.isNull("app")) {
                    JSONObject app = result.getJSONObject("app");
                    String uid = app.getString("view_uid");
                    String id = app.getString("unique_id");
                    String name = app.getString("name");
                    // The upload gets the unique id, view uid and name from the app object, and
                    // the save button is not re-enabled on this path.
                    MyAppCreateFragment.uploadIcon(owner, id, uid, name);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMsg = result.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_app", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                owner.views.saveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.views.saveButton.setEnabled(true);
        }
    }
}
