/*
 * Click listener that copies the current text of an edit field to the system clipboard and then
 * shows the button_copy_message confirmation.
 */
package app.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvevex.buataplikasiandroid.R;

import app.util.StringUtils;

public class CopyMessageListener implements View.OnClickListener {
    public final AppCompatEditText text;
    public final Context context;

    public CopyMessageListener(FormField item, AppCompatEditText text, Context context) {
        this.text = text;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // getText can return null, and then the click does nothing; an empty field still copies an
        // empty string, replacing the clipboard's primary clip.
        if (text.getText() != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text.getText().toString());
            clipboard.setPrimaryClip(clip);
            StringUtils.showMessage(context, R.string.button_copy_message, context, 0);
        }
    }
}
