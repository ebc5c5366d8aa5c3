/*
 * Logs the tap and asks the user to confirm the payment in an AlertDialog before anything happens.
 * Only the yes button carries an action: it opens MembershipConfirmPaymentActivity with the
 * selected unique id taken from the hosting activity, then finishes that host. The dialog gets its
 * cancel label from AlertDialogs.createDialog and is shown through DialogUtils.
 */
package app.membership2;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipConfirmPaymentActivity;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import app.analytics.AnalyticsLogger;
import app.util.AlertDialogs;
import app.util.DialogUtils;

public class ConfirmPaymentClickListener implements View.OnClickListener {

    public final MembershipPaymentConfirmFragment fragment;

    public ConfirmPaymentClickListener(MembershipPaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), MembershipPaymentConfirmFragment.TAG);
        // Dialog for confirming payment confirmation
        androidx.appcompat.app.AlertDialog.Builder confirmDialog = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
        confirmDialog.setTitle(fragment.getString(R.string.membership_payment_confirm_confirmation_title));
        confirmDialog.setMessage(fragment.getString(R.string.membership_payment_confirm_confirmation_message));
        confirmDialog.setPositiveButton(fragment.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(fragment.getContext(), MembershipConfirmPaymentActivity.class);
                // The cast requires a MembershipPaymentSelectionActivity host; under any other
                // host this throws ClassCastException when yes is pressed.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", ((MembershipPaymentSelectionActivity) fragment.getActivity()).selectedUniqueId);
                fragment.startActivity(intent);
                // The fragment can be detached by the time yes is pressed, so finish is guarded;
                // when it runs, back from the confirm screen does not return to the selection
                // screen.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }
        });

        androidx.appcompat.app.AlertDialog exitDialog = AlertDialogs.createDialog(fragment.context, R.string.cancel, confirmDialog, null);
        // Showing Alert Message
        DialogUtils.show(exitDialog, fragment.getContext());
    }
}
