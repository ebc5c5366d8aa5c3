/*
 * Click handler that opens an InvoiceBillDialog as a bottom sheet. The dialog is prefilled from
 * the invoice form fragment's app view id, user name, user id and phone, with manual mode off and
 * the fragment set as caller.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import app.ui.InvoiceBillDialog;

import com.welvevex.buataplikasiandroid.R;

public class InvoiceBillClickListener implements View.OnClickListener {

    public final InvoiceFormFragment fragment;

    public InvoiceBillClickListener(InvoiceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without an activity there is no fragment manager to show the dialog with, so the click
        // is ignored.
        if (fragment.getActivity() != null) {
            InvoiceBillDialog chooseUserFragment = new InvoiceBillDialog();
            chooseUserFragment.userVuid = fragment.appViewId;
            chooseUserFragment.callerFragment = fragment;
            chooseUserFragment.selectedUser = fragment.userName;
            chooseUserFragment.selectedUserId = fragment.userId;
            chooseUserFragment.manualEmail = fragment.userPhone;
            chooseUserFragment.isManual = false;
            chooseUserFragment.show(fragment.getActivity().getSupportFragmentManager(), "invoice_bill_for_dialog");
            // show() only commits a fragment transaction, so the dialog is created later and the
            // style and cancelable settings made right after it still take effect.
            chooseUserFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            chooseUserFragment.setCancelable(true);
        }
    }

}
