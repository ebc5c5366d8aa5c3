/*
 * Sends the typed reply: empty input is ignored, a missing network connection shows a toast, and
 * otherwise a POST AddCommentRequest carrying the text is built, kept on the fragment and queued
 * with AppController under the "item_discussion_child_add" tag.
 */
package app.itemview;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class DiscussionSendClickListener implements View.OnClickListener {

    public final DiscussionChildAddFragment fragment;

    public DiscussionSendClickListener(DiscussionChildAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // UID holds the commentInput text; the length check counts whitespace, so a reply of only
        // spaces is still sent.
        final String UID = fragment.holder.commentInput.getText().toString();

        if (UID.length() > 0) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // 1 is the POST request method
                fragment.request = new AddCommentRequest(fragment, Request.Method.POST, "https://www.app.example/api/v3/item/discussion_child_add.php", new DiscussionChildAddResponseListener(fragment), new DiscussionChildAddErrorListener(fragment), UID);
                // The tag matches the request name used in both listeners' log strings.
                AppController.getInstance().addRequest(fragment.request, "item_discussion_child_add");
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
