/*
 * Sends the text in the message box when clicked. It checks for a network, clears the box, builds
 * a POST SendMessageRequest kept in the fragment's currentRequest, and queues it through
 * AppController. The typed text also goes to SendMessageErrorListener so that a failed send can
 * put it back.
 */
package app.chat2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class SendClickListener implements View.OnClickListener {
    public final MessageConversationFragment fragment;

    /**
     * Send message click listener
     */
    public SendClickListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onClick(View v) {
        // An empty box does nothing, but whitespace-only text passes this check and is sent.
        if (fragment.views.msgInput.getText().length() > 0) {
            String message = fragment.views.msgInput.getText().toString();

            // Without a network the text stays in the box, because clearing happens only after
            // this check.
            if (!AppUtils.isNetworkConnected(fragment.getActivity())) {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                return;
            }

            // Clear message box
            fragment.views.msgInput.setText(null);

            // Send message
            fragment.currentRequest = new SendMessageRequest(fragment,
                    com.android.volley.Request.Method.POST,
                    "https://app.appbuilder.example/api/user/message/send",
                    new SendMessageListener(fragment),
                    new SendMessageErrorListener(fragment, message),
                    message);
            // The request is queued under the tag send_message.
            AppController.getInstance().addRequestWithHourlyRetry(fragment.currentRequest, "send_message");
        }
    }
}
