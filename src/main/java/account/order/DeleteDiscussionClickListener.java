/*
 * Runs when the user confirms a discussion delete in the dialog. It builds a POST delete request
 * for the discussion id and queues it through AppController. The row position goes to the response
 * listener so the right row can be handled once the server answers.
 */
package account.order;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteDiscussionClickListener implements DialogInterface.OnClickListener {
    public final DiscussionListAdapter discussionAdapter;
    public final String discussionId;
    public final int position;

    public DeleteDiscussionClickListener(DiscussionListAdapter discussionListAdapter, String str, int i) {
        this.discussionAdapter = discussionListAdapter;
        this.discussionId = str;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        DiscussionListAdapter discussionListAdapter = this.discussionAdapter;
        // The request is stored in the adapter's pendingRequest before it is queued, so the
        // adapter always points at the latest delete. That same object is then passed to
        // addRequest under the delete_discussion tag.
        discussionListAdapter.pendingRequest = new DiscussionDeleteRequest(discussionListAdapter, com.android.volley.Request.Method.POST, "https://www.appmaker.example/api/v3/account/discussion_delete.php", new DeleteDiscussionResponseListener(discussionListAdapter, this.position), new DeleteDiscussionErrorListener(discussionListAdapter), this.discussionId);
        AppController.getInstance().addRequest(discussionListAdapter.pendingRequest, "delete_discussion");
    }
}
