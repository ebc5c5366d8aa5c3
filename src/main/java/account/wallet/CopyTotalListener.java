package account.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyTotalListener implements View.OnClickListener {
    public final TopupWalletPaymentFragment fragment;

    public CopyTotalListener(TopupWalletPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the total as plain text; "Copied Text" is only the clip's label, not
        // pasted content. The toast uses the same message as the account number copy.
        ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.payment.total));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
    }
}
