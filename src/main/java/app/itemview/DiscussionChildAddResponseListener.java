/*
 * Handles the server reply to posting a discussion reply. A JSON body whose "error" is false ends
 * the hosting activity with RESULT_OK, so the activity that started it receives a success result;
 * otherwise the server's "error_msg" is shown as a toast. A body that cannot be parsed, or lacks
 * those keys, only prints a stack trace.
 */
package app.itemview;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionChildAddResponseListener implements Response.Listener {
    public final DiscussionChildAddFragment fragment;

    public DiscussionChildAddResponseListener(DiscussionChildAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;

        String TAG_REQUEST = "item_discussion_child_add";
        String.format("[%s][%s] %s", TAG_REQUEST, "RESPONSE", result);
        try {
            JSONObject object = new JSONObject(result);
            // Check for error node in json
            if (!object.getBoolean("error")) {
                // getActivity returns null if the fragment is detached when the reply arrives, so
                // both calls depend on it still being attached.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMsg = object.getString("error_msg");
                String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
