/*
 * Handles the server's answer to deleting one line of the edited form: success drops that line
 * from the fragment's form and calls updateLineList, while failure shows the server's message as a
 * long toast.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteLineResponseListener implements Response.Listener {
    private final MyAppFormEditFragment owner;
    private final int position;
    private final Object line;

    public DeleteLineResponseListener(MyAppFormEditFragment fragment, int i) {
        owner = fragment;
        position = i;
        // The line object is held, not only its index, so success removes that object even if
        // indexes shift before the response arrives.
        line = fragment.form.lines.get(i);
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        String.format("[%s][%s] %s", "delete", "RESPONSE", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A body that is not JSON, or one lacking a boolean success or a message string, is
            // only printed, and the list stays unchanged.
            if (jsonObject.getBoolean("success")) {
                // Remove the line that was at position when the delete was sent.
                owner.form.lines.remove(line);
                owner.updateLineList();
            } else {
                String string = jsonObject.getString("message");
                String.format("[%s][%s] %s", "delete", "ERROR", string);
                Toast.makeText(this.owner.getContext(), string, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
