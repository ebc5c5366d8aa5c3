/*
 * Dialog click handler that starts a message export: it builds a POST ConversationRequest whose
 * byte reply goes to ExportMessageResponseListener and whose failures go to
 * ExportMessageErrorListener, then queues it on the shared AppController queue.
 */
package app.chat2;

import android.content.DialogInterface;
import android.os.StrictMode;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class ExportMessageClickListener implements DialogInterface.OnClickListener {
    public final MessageConversationFragment fragment;

    public ExportMessageClickListener(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The calling thread's StrictMode policy is replaced with one that permits everything, so
        // StrictMode stops flagging disk or network work there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ConversationRequest request = new ConversationRequest(fragment, com.android.volley.Request.Method.POST, "https://app.example/api/user/message/export",
                new ExportMessageResponseListener(fragment), new ExportMessageErrorListener(fragment));
        AppController.getInstance().addToRequestQueue(request, "export_message");
    }
}
