/*
 * Copies the order's payment code to the system clipboard as plain text and confirms with a short
 * toast. paymentCode is read from fragment.order at click time, so order must be loaded before
 * this button can be pressed.
 */
package app.checkout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyCodeClickListener implements View.OnClickListener {
    public final CompletePaymentFragment fragment;

    public CopyCodeClickListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) this.fragment.context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label; the copied content is paymentCode.
        ClipData clip = ClipData.newPlainText("Copied Text", this.fragment.order.paymentCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.fragment.context, R.string.fragment_complete_payment_copy_code,
                Toast.LENGTH_SHORT).show();
    }
}
