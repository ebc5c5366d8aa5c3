/*
 * Copies the text shown in the referral link view to the clipboard and toasts a confirmation.
 */
package app.membership2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

public class ReferralCopyClickListener implements View.OnClickListener {

    public final MembershipReferralFragment fragment;

    public ReferralCopyClickListener(MembershipReferralFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), MembershipReferralFragment.TAG);
        // Assumes an attached fragment, since getActivity() and the clipboard service are used
        // without a null check.
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is whatever linkView displays; before a response arrives, that is the
        // layout's initial text.
        ClipData clip = ClipData.newPlainText("Copied Text", fragment.viewHolder.linkView.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
    }
}
