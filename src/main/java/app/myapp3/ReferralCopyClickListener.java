/*
 * Copies the web payment's total price to the system clipboard as plain text, then confirms with a
 * short toast.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ReferralCopyClickListener implements View.OnClickListener {
    public final MyAppWebPaymentFragment fragment;

    public ReferralCopyClickListener(MyAppWebPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is dereferenced without a check, so this click is expected only while the
        // fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.web.totalPrice));
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
    }
}
