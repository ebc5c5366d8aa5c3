package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Copies the referral link to the clipboard when clicked.
 */
public class CopyReferralLinkListener implements View.OnClickListener {


    public final MyAppWebPaymentFragment fragment;


    public CopyReferralLinkListener(MyAppWebPaymentFragment fragment) {

        this.fragment = fragment;
    }


    /**
     * Requires the fragment to be attached, since getActivity() is used without a null check.
     * String.valueOf copies a null link as the text "null".
     */
    @Override
    public void onClick(View view) {

        // get clipboard manager
        ClipboardManager clipboard = (ClipboardManager)
                fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // construct clip data, "Copied Text" is just a label
        ClipData clip = ClipData.newPlainText("Copied Text",
                String.valueOf(fragment.web.bcaAccountNumber));

        // put clip data into clipboard
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.getContext(),
                fragment.getString(R.string.membership_referral_copy_link),
                Toast.LENGTH_SHORT).show();
    }
}
