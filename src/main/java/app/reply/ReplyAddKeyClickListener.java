/*
 * Handles the add-key button. It disables the button, then sends a POST that creates a reply like,
 * but only when the owner's validateReply passes, the device is connected and the session is
 * logged in. The sent request is stored in the owner's request field so the fragment's onStop can
 * cancel it, and the response listener enables the button again. Each branch that sends nothing
 * enables the button at once.
 */
package app.reply;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class ReplyAddKeyClickListener implements View.OnClickListener {
    public final ReplyHeaderUpdateFormFragment owner;

    public ReplyAddKeyClickListener(ReplyHeaderUpdateFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TextView view = owner.views.addKeyButton;

        // Disabled first so a second tap cannot queue a duplicate request while this one is
        // pending.
        view.setEnabled(false);

        if(owner.validateReply()) {
            if(AppUtils.isNetworkConnected(owner.getActivity())) {
                if(owner.session.isLoggedIn()) {
                    owner.request = new ReplyLikeCreateRequest(
                            owner, Request.Method.POST, "https://service.example/api/replyLike",
                            new ReplyLikeCreateResponseListener(owner, view),
                            new ReplyLikeCreateErrorListener(owner, view)
                    );
                    AppController.getInstance().addRequest(owner.request, "reply_like_create");
                } else {
                    Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    view.setEnabled(true);
                }
            } else {
                Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                view.setEnabled(true);
            }
        } else {
            view.setEnabled(true);
        }
    }
}
