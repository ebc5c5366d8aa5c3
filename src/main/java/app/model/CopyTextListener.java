/*
 * Copies the text in a bound edit field to the clipboard on each click, with the clip label Copied
 * Text, and confirms with the button_copy_message string.
 */
package app.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvevex.buataplikasiandroid.R;

import app.util.StringUtils;

public class CopyTextListener implements View.OnClickListener {

    public final AppCompatEditText text;
    public final Context context;

    public CopyTextListener(FormField item, AppCompatEditText text, Context context) {
        this.text = text;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // When the field has no Editable nothing is copied or shown; otherwise the new clip
        // replaces whatever was the primary clip before.
        if (text.getText() != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text.getText().toString());
            clipboard.setPrimaryClip(clip);
            StringUtils.showMessage(context, R.string.button_copy_message, context, 0);
        }
    }
}
