/*
 * Parses the string reply of the discussion request made by ItemDiscussionListFragment and
 * branches on its error flag. A success with a discussion object replaces the fragment's list and
 * redraws it. An error reply toasts error_msg.
 */
package app.itemview;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserReview;

/**
 * On success, this either refreshes the discussion list or finishes the host activity when the
 * discussion is absent.
 */
public class ItemDiscussionResponseListener implements Response.Listener {

    public final ItemDiscussionListFragment fragment;

    public ItemDiscussionResponseListener(ItemDiscussionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object rawResponse) {
        // The listener is raw, so the reply arrives as an Object; a StringRequest delivers a
        // String.
        String response = (String) rawResponse;
        String.format("[%s][%s] %s", "item_discussion", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                // isNull is true both for a missing key and for a JSON null.
                if (!jObj.isNull("discussion")) {
                    JSONObject jDiscussion = jObj.getJSONObject("discussion");
                    fragment.discussions = UserReview.parseList(jDiscussion.getJSONArray("discussions"));
                    ItemDiscussionListFragment.refreshList(fragment);
                } else {
                    Activity itemDiscussionAct = fragment.getActivity();
                    // The result is set before finish so that it reaches the activity that started
                    // this one.
                    itemDiscussionAct.setResult(Activity.RESULT_OK);
                    itemDiscussionAct.finish();
                }
            } else {
                // error_msg must be present. If it is absent, getString throws and the catch below
                // drops the reply without a toast.
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "item_discussion", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key only prints a trace, and the screen stays unchanged.
            e.printStackTrace();
        }
    }
}
