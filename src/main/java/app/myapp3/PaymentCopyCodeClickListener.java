/*
 * Copies the order's payment code to the clipboard as plain text and confirms with a short toast.
 * The code is converted with String.valueOf, so whatever type paymentCode has is copied as its
 * string form.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

public class PaymentCopyCodeClickListener implements View.OnClickListener {

    public final PaymentConfirmationFragment owner;

    public PaymentCopyCodeClickListener(@NonNull final PaymentConfirmationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied Text is only the clip's label; the clipboard content is the code itself.
        final ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(owner.order.paymentCode));
        clipboard.setPrimaryClip(clip);

        Toast.makeText(owner.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();

    }
}
