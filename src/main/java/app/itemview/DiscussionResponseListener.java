/*
 * Volley success handler for discussion requests that parses the JSON reply. When error is false,
 * it either replaces the fragment's discussion list and refreshes it, or finishes the host
 * activity with RESULT_OK if no discussion object came back. When error is true, it shows the
 * server's error_msg as a toast.
 */
package app.itemview;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserReview;

public class DiscussionResponseListener implements Response.Listener {

    public final DiscussionChildFragment fragment;

    public DiscussionResponseListener(DiscussionChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        // The request is a string request, so the response object is the raw body text.
        String jsonLine = (String) response;

        String.format("[%s][%s] %s", "item_discussion", "RESPONSE", jsonLine);

        try {

            JSONObject data = new JSONObject(jsonLine);
            boolean error = data.getBoolean("error");

            if(!error) {

                // isNull is true both for a missing key and for a JSON null. In either case the
                // reply counts as a finished post rather than a list load, so the screen closes
                // and reports success.
                if (!data.isNull("discussion")) {

                    JSONObject discussion = data.getJSONObject("discussion");
                    fragment.discussions = UserReview.parseList(discussion.getJSONArray("discussions"));

                    DiscussionChildFragment.refreshList(fragment);

                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {

                String error_msg = data.getString("error_msg");

                String.format("[%s][%s] %s", "item_discussion", "ERROR", error_msg);

                // show the error message
                Toast.makeText(fragment.getContext(), error_msg,
                        Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException jsonException) {

            // Malformed JSON, or a missing error, error_msg or discussions key, ends up here. It
            // is only printed, and the user sees nothing.
            jsonException.printStackTrace();

        }

    }

}
