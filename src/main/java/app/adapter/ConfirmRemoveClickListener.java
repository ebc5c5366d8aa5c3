/*
 * Sends a server request to remove a conversation header once the user confirms. It reaches back
 * through the options listener and the long-click listener to get the fragment, the chat's from/to
 * type and view ids, and the row's content text. It then queues a POST request, or shows a toast
 * when offline or logged out. The request is stored on the fragment and queued under the tag
 * "remove_message_header". The response listener gets the fragment and the row's text view; the
 * error listener gets the fragment.
 */
package app.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.inbox.MessageHeaderFragment;
import app.inbox.RemoveHeaderErrorListener;
import app.inbox.RemoveHeaderResponseListener;
import app.inbox.TrackRequest;
import app.model.ChatThread;
import app.util2.AppUtils;

public class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {

    public final HeaderOptionsClickListener headerOptionsClickListener;

    public ConfirmRemoveClickListener(HeaderOptionsClickListener headerOptionsClickListener) {
        this.headerOptionsClickListener = headerOptionsClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every value here comes through the listener chain built for the long-pressed row, so it
        // describes that row and no other.
        MessageHeaderFragment activity = headerOptionsClickListener.longClickListener.adapter.activity;
        ChatThread chat = headerOptionsClickListener.longClickListener.chat;
        int fromType = chat.fromType;
        String fromViewId = chat.fromViewUid;
        int toType = chat.toType;
        String toViewId = chat.toViewUid;
        TextView contentText = headerOptionsClickListener.longClickListener.holder.contentText;

        // The checks run in order: network first, then login. An offline user who is also logged
        // out sees only the connection toast.
        if (AppUtils.isNetworkConnected(activity.getActivity())) {
            if (activity.session.isLoggedIn()) {
                // When the host activity is finishing, nothing is sent and no message is shown.
                if (!((Activity) activity.getContext()).isFinishing()) {
                    // The new request replaces whatever the fragment's request field held before.
                    activity.request = new TrackRequest(activity, com.android.volley.Request.Method.POST,
                            "https://www.appbuilder.example/api/v3/message/remove_message_header.php",
                            new RemoveHeaderResponseListener(activity, contentText),
                            new RemoveHeaderErrorListener(activity), fromType, fromViewId, toType, toViewId);
                    AppController.getInstance().addRequest(activity.request, "remove_message_header");
                }
            } else {
                Toast.makeText(activity.getContext(),
                        R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getContext(),
                    R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
