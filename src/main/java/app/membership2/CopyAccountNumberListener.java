/*
 * Copies the account number held in a PaymentFragment's membership to the clipboard as plain text
 * and confirms with a toast.
 */
package app.membership2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyAccountNumberListener implements View.OnClickListener {
    public final PaymentFragment fragment;
    public CopyAccountNumberListener(PaymentFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        // Clipboard and toast are skipped while the fragment has no activity, so a tap after
        // detaching does nothing.
        if (fragment.getActivity() != null) {
            // The clipboard service is looked up through the activity.
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // String.valueOf gives the field's text form whatever its type.
            ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.membership.bcaAccountNumber));
            // Replaces whatever the clipboard held before.
            clipboard.setPrimaryClip(clip);
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
        }
    }
}
