/*
 * Click handler that copies the current text of one edit field to the system clipboard as plain
 * text, then shows a short toast from a string resource.
 */
package app.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvevex.buataplikasiandroid.R;

import app.util.StringUtils;

public class CopyInputTextListener implements View.OnClickListener {

    public final AppCompatEditText editText;
    public final Context context;

    public CopyInputTextListener(FormField field, AppCompatEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With null text nothing is copied and no toast appears; an empty string is still copied
        // and still shows the toast.
        if (editText.getText() != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", editText.getText().toString()));
            StringUtils.showToast(context, R.string.button_copy_message, context, Toast.LENGTH_SHORT);
        }
    }
}
