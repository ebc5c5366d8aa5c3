package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Copies the order total to the clipboard as plain text and confirms with a toast.
 */
public class CopyTotalClickListener implements View.OnClickListener {
    public final PaymentConfirmationFragment fragment;

    public CopyTotalClickListener(PaymentConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label. Pasting yields the total alone.
        ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.order.total));
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_total, Toast.LENGTH_SHORT).show();
    }
}
