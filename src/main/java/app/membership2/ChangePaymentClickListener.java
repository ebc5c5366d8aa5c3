/*
 * Logs the click under the tapped view's resource entry name, then opens a cancelable bottom sheet
 * of type 0, preset with the fragment's selectedUniqueId, and hands it the fragment as
 * methodCallback to receive the pick.
 */
package app.membership2;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;
import app.ui.PaymentMethodSheet;

public class ChangePaymentClickListener implements View.OnClickListener {
    public final MembershipPaymentSelectionFragment owner;
    public ChangePaymentClickListener(MembershipPaymentSelectionFragment fragment) {
        owner = fragment;
    }
    @Override
    public void onClick(View view) {
        // The tapped view needs a resource id, because getResourceEntryName throws otherwise.
        AnalyticsLogger.logClick(owner.analytics,
                owner.getResources().getResourceEntryName(view.getId()), MembershipPaymentSelectionFragment.TAG);
        PaymentMethodSheet sheet = new PaymentMethodSheet();
        sheet.type = 0;
        sheet.uniqueId = owner.selectedUniqueId;
        sheet.methodCallback = owner;
        sheet.show(owner.getActivity().getSupportFragmentManager(), "dialog_change_payment");
        sheet.setStyle(1, R.style.BottomSheetDialogTheme);
        sheet.setCancelable(true);
    }
}
