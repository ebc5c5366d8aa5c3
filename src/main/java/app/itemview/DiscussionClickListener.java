/*
 * Submits a discussion comment for an item when its send button is tapped. The typed text is
 * posted through the app's shared Volley queue, and the response and error listeners take the
 * result back to the same fragment.
 */
package app.itemview;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class DiscussionClickListener implements View.OnClickListener {
    public final ItemDiscussionFragment fragment;

    public DiscussionClickListener(ItemDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String textSubmit;

        textSubmit = fragment.views.comment.getText().toString();

        // Empty text is ignored silently. Only a connection check failure gives the user feedback.
        if (textSubmit.length() > 0) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // 1 is the POST request method
                fragment.pendingRequest = new DiscussionAddRequest(fragment, Request.Method.POST, "https://www.appmaker.example/api/v3/item/discussion_add.php", new DiscussionAddResponseListener(fragment), new DiscussionAddErrorListener(fragment), textSubmit);
                // The request is kept on the fragment and queued under the tag
                // "item_discussion_add".
                AppController.getInstance().addRequest(fragment.pendingRequest, "item_discussion_add");
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
