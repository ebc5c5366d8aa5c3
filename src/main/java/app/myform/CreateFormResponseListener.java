/*
 * Handles the server's reply to a form creation call. On a successful JSON reply that has data, it
 * stores the returned unique_id as the edit fragment's formId and then runs the follow-up step
 * chosen by action. A reply with success false shows the server's message in a long toast.
 * Whatever the outcome, including malformed JSON, the menu item or view passed as trigger is
 * enabled again at the end.
 */
package app.myform;

import com.android.volley.Response;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateFormResponseListener implements Response.Listener {
    public final MyAppFormEditFragment owner;
    public final int action;
    public final Object trigger;

    public CreateFormResponseListener(MyAppFormEditFragment owner, int action, Object trigger) {
        this.owner = owner;
        this.action = action;
        this.trigger = trigger;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "create", "RESPONSE", resp);
        try {
            JSONObject jObj = new JSONObject(resp);
            boolean success = jObj.getBoolean("success");
            if (success) {
                if (!jObj.isNull("data")) {
                    JSONObject jData = jObj.getJSONObject("data");
                    // isNull is true both for a missing unique_id and for a JSON null, and either
                    // case leaves formId null. formId is set before the follow-up step runs.
                    owner.formId = jData.isNull("unique_id") ? null : jData.getString("unique_id");

                    // Action 0 saves the lines and action 1 opens the form type dialog. Any other
                    // value only stores the id, and a null data field does neither.
                    if (action == 0) {
                        owner.saveLines();
                    } else if (action == 1) {
                        MyAppFormEditFragment.showFormTypeDialog(owner);
                    }
                }
            } else {
                // getString throws when message is absent; that throw lands in the catch below, so
                // no toast is shown.
                String errorMessage = jObj.getString("message");
                String.format("[%s][%s] %s", "create", "ERROR", errorMessage);
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits after the try block, so the trigger is re-enabled after success, server error
        // and parse failure alike. A trigger of any other type, or null, is left alone.
        if (trigger instanceof MenuItem) {
            ((MenuItem) trigger).setEnabled(true);
        } else if (trigger instanceof View) {
            ((View) trigger).setEnabled(true);
        }
    }
}
