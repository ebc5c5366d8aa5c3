/*
 * Opens the suspend-partner dialog for a tapped partner row. It copies the adapter's query,
 * session, request and callback, and the row's view id, suspend date and reason into public fields
 * of the dialog fragment before showing it. The dialog reads these fields, so they are set before
 * show.
 */
package app.report2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.ui.SuspendPartnerDialog;

public class SuspendPartnerClickListener implements View.OnClickListener {
    public final PartnerReportAdapter fragment;
    public final UserProfile item;

    public SuspendPartnerClickListener(PartnerReportAdapter fragment, UserProfile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SuspendPartnerDialog dialogFragment = new SuspendPartnerDialog();
        dialogFragment.layoutId = R.layout.dialog_suspend_partner;
        // The partner id field gets the adapter's query, and the name field gets the row's
        // viewUid.
        dialogFragment.partnerId = fragment.query;
        dialogFragment.partnerName = item.viewUid;
        dialogFragment.session = fragment.session;
        // Passes the adapter's current request reference; if that is null, the dialog gets null.
        dialogFragment.request = fragment.request;
        // Prefills the dialog with any existing suspend date and reason stored on the row.
        dialogFragment.date = item.partnerSuspendDate;
        dialogFragment.reason = item.partnerSuspendReason;
        // The adapter's callback receives the dialog's result.
        dialogFragment.partnerSuspendForm = fragment.callback;
        // Requires the context to be an AppCompatActivity for the cast; the tag "partner_suspend"
        // names the fragment in the support fragment manager.
        dialogFragment.show(((AppCompatActivity) fragment.context).getSupportFragmentManager(), "partner_suspend");
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
    }
}
