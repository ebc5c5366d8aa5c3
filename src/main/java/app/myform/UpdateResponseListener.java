/*
 * Handles the reply to a form save from the edit fragment. On success, action 0 goes on to save
 * the form's lines, action 1 opens the form-type dialog, and any other value does nothing more;
 * failure toasts the server message. Afterwards the target is enabled again if it is a MenuItem or
 * a View.
 */
package app.myform;

import com.android.volley.Response;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponseListener implements Response.Listener {

    public final MyAppFormEditFragment owner;
    public final int action;
    public final Object target;

    public UpdateResponseListener(MyAppFormEditFragment owner, int action, Object aTarget) {
        this.owner = owner;
        this.action = action;
        this.target = aTarget;
    }

    @Override
    public void onResponse(Object response) {
        final String r = (String) response;
        String.format("[%s][%s] %s","update", "RESPONSE", r);
        try {
            JSONObject json = new JSONObject(r);
            boolean success1 = json.getBoolean("success");
            if (success1) {
                // action is fixed when the listener is built, so the caller chooses the next step
                // before sending the request.
                if (action == 0) {
                    owner.saveLines();
                } else if (action == 1) {
                    MyAppFormEditFragment.showFormTypeDialog(owner);
                }
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s","update", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so a parse failure also re-enables the target. A null target or one
        // of another type is ignored, because instanceof is false for both.
        if (target instanceof MenuItem) {
            ((MenuItem) target).setEnabled(true);
        } else if (target instanceof View) {
            ((View) target).setEnabled(true);
        }
    }
}
