/*
 * Copies a payment code to the system clipboard and confirms it with a short toast, serving one of
 * two screens. Which constructor ran decides which field is set and which is null. onClick checks
 * owner first and otherwise reads the order from fragment.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyPaymentCodeClickListener implements View.OnClickListener {
    public final PaymentConfirmationFragment fragment;
    public final PluginDetailFragment owner;

    /**
     * Leaves owner null, so onClick skips its first branch and copies the order's payment code
     * instead.
     */
    public CopyPaymentCodeClickListener(PaymentConfirmationFragment fragment) {
        this.fragment = fragment;
        this.owner = null;
    }

    /**
     * On the plugin detail screen the plugin's payment code is copied instead.
     */
    public CopyPaymentCodeClickListener(PluginDetailFragment owner) {
        this.fragment = null;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner takes priority, and the early return keeps the fragment branch from running, since
        // fragment is null in this case.
        if (owner != null) {
            ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", owner.plugin.paymentCode));
            Toast.makeText(owner.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) fragment.context.
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the payment code alone is the text that gets pasted.
        ClipData clip = ClipData.newPlainText("Copied Text", fragment.order.paymentCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_code,
                Toast.LENGTH_SHORT).show();
    }
}
