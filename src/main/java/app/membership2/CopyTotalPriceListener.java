/*
 * Click handler for a payment screen that puts the fragment's membership total on the clipboard as
 * plain text and confirms with a short toast. The total is read when the click happens, so it
 * matches whatever membership the fragment holds at that moment.
 */
package app.membership2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Copies fragment.membership.totalPrice to the clipboard as plain text and confirms with a toast.
 */
public class CopyTotalPriceListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public CopyTotalPriceListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the fragment is detached, because the clipboard service is reached
        // through the host activity.
        if (fragment.getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // String.valueOf gives the total's plain Java text form, with no currency prefix or
            // digit grouping added.
            ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.membership.totalPrice));
            clipboard.setPrimaryClip(clip);

            Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
        }
    }
}
