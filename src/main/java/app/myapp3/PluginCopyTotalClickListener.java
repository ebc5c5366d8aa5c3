package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Copies the total payment as shown, the unique code included, to the clipboard as plain text and
 * confirms with a toast.
 */
public class PluginCopyTotalClickListener implements View.OnClickListener {
    public final PluginConfirmationFragment fragment;

    public PluginCopyTotalClickListener(PluginConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label. Pasting yields the amount alone, as digits.
        ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.order.total + fragment.order.confirmationCode));
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
