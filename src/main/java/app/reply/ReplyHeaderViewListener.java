/*
 * Fills ReplyHeaderUpdateFormFragment from a reply-header view response. On success with a
 * non-null data.header it stores the header as a ReplyStatus and builds the fragment's list of
 * ReceivedStatus entries from data.inputs. It then sets the toolbar title and reply field and
 * attaches a fresh Flexbox layout manager and ReplyLikeAdapter to the list view. A false "success"
 * shows the "message" text in a toast.
 */
package app.reply;

import com.android.volley.Response;
import android.widget.Toast;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.ReplyStatus;
import app.model.ReceivedStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reply.ReplyLikeAdapter;

public class ReplyHeaderViewListener implements Response.Listener {

    public final ReplyHeaderUpdateFormFragment fragment;

    public ReplyHeaderViewListener(ReplyHeaderUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
		String responseString = (String) response;
        
        String.format("[%s][%s] %s", "reply_header_view", "RESPONSE", responseString);

        try {
            JSONObject result = new JSONObject(responseString);

            boolean success = result.getBoolean("success");

            if (success) {
                // isNull is true for a missing key as well as for a JSON null, so a response
                // without data or header changes nothing and shows nothing.
                if (!result.isNull("data") && !result.getJSONObject("data").isNull("header")) {
                    JSONObject data = result.getJSONObject("data").getJSONObject("header");

                    this.fragment.replyHeader = new ReplyStatus(data, 1);

                    if (!result.getJSONObject("data").isNull("inputs")) {
                        JSONArray receiveds = result.getJSONObject("data").getJSONArray("inputs");
                        
                        ArrayList<ReceivedStatus> statuses = new ArrayList<>();
                        JSONObject received = null;
                        
                        // Each element has its own try, so an element that is not an object is
                        // skipped and the rest still load; [{...}, 5, {...}] gives two statuses.
                        for (int j = 0; j < receiveds.length(); j++) {
                            try {
                                received = (JSONObject) receiveds.getJSONObject(j);
                                statuses.add(new ReceivedStatus(received, 0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        this.fragment.replyLikes = statuses;
                    } else {
                        // A missing or null "inputs" still gives the adapter an empty list rather
                        // than null.
                        this.fragment.replyLikes = new ArrayList<ReceivedStatus>();
                    }

                    this.fragment.views.toolbarTitle.setText(this.fragment.getString(R.string.reply_header_update_title));

                    this.fragment.views.replyField.setText(this.fragment.replyHeader.reply);
					
					FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.fragment.getContext());
					layoutManager.setFlexDirection(0);
    				layoutManager.setJustifyContent(0);
					// A new layout manager and adapter are set on each successful response, so a
					// reload replaces the whole list.
					this.fragment.views.replyLikeList.setLayoutManager(layoutManager);

					ReplyLikeAdapter replyLikeAdapter = new ReplyLikeAdapter(
	                    this.fragment.getContext(),
	                    R.layout.list_my_reply_like,
	                    this.fragment.replyLikes,
	                    this.fragment.replyHeader.uniqueId,
	                    this.fragment
	                );
					this.fragment.views.replyLikeList.setAdapter(replyLikeAdapter);

                }
			} else {
                String errorMessage = result.getString("message");
                String.format("[%s][%s] %s", "reply_header_view", "ERROR", errorMessage);

                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
