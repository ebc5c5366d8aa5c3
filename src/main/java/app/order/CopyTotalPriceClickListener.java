/*
 * Copies the order's total price to the system clipboard and confirms with a toast. The handler
 * reads fragment.order, so the check-payment response must already have set the order when the
 * view is clicked.
 */
package app.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyTotalPriceClickListener implements View.OnClickListener {
    public final CheckPaymentFragment fragment;

    public CopyTotalPriceClickListener(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf gives the raw number without grouping. The accepted-payment screen, by
        // contrast, shows the total through NumberFormat.
        ClipData clipData = ClipData.newPlainText("Copied Text", String.valueOf(fragment.order.totalPrice));

        cm.setPrimaryClip(clipData);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
    }
}
