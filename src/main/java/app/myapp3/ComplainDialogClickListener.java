/*
 * Sends a complaint when the dialog's button is pressed. The subject and message are read from the
 * two input fields and posted with the app id to the complaint endpoint, and the download fragment
 * handles the reply and any error. Without a network connection a toast is shown and nothing is
 * sent.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class ComplainDialogClickListener implements DialogInterface.OnClickListener {
    public final MyAppDownloadFragment owner;
    public final EditText subjectInput;
    public final EditText messageInput;
    public final String appId;

    public ComplainDialogClickListener(MyAppDownloadFragment owner, EditText subjectInput, EditText messageInput, String appId) {
        this.owner = owner;
        this.subjectInput = subjectInput;
        this.messageInput = messageInput;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so it holds whatever the user typed into the dialog.
        String subject = subjectInput.getText().toString();
        String message = messageInput.getText().toString();
        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            owner.loader = new AppPrefs(owner.getActivity());
            owner.request = new ContentEmailRequest(owner, Request.Method.POST, "https://app.appbuilder.example/api/app/store/complain", new ComplainResponseListener(owner), new ComplainErrorListener(owner), subject, appId, message);
            // The request is kept on the fragment and queued under the tag "send_complain".
            AppController.getInstance().addRequest(owner.request, "send_complain");
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
