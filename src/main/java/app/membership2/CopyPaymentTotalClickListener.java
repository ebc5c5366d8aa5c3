package app.membership2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Copies the membership's payment total. It uses the same toast text as the info copy.
 */
public class CopyPaymentTotalClickListener implements View.OnClickListener {

    public final MembershipPaymentConfirmFragment fragment;

    public CopyPaymentTotalClickListener(MembershipPaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // Does nothing when detached, since the clipboard is taken from the activity.
        if (fragment.getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The total is copied as plain digits, without the "Rp" prefix or grouping.
            ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.membership.total));
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }

            Toast.makeText(fragment.getContext(), R.string.membership_payment_copy_info, Toast.LENGTH_SHORT).show();
        }
    }
}
