package app.chat2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens a document picker; the chosen file comes back to onActivityResult with code 181, which
 * uploads it through uploadFile.
 */
public class AttachFileClickListener implements View.OnClickListener {
    public final MessageConversationFragment fragment;

    public AttachFileClickListener(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // uploadFile checks the extension against the supported types, so any type is offered here.
        getContentIntent.setType("*/*");
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(Intent.createChooser(getContentIntent, fragment.getString(R.string.message_conversation_share_chooser)), 181);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
