/*
 * On click, opens a CheckDomainDialog as a bottom-sheet styled, cancelable dialog. The dialog
 * receives the fragment's webInfo as its domainPricing and the fragment itself as its
 * domainRequestHelper.
 */
package app.checkout;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.CheckDomainDialog;

public class CheckDomainClickListener implements View.OnClickListener {
    public final WebFragment owner;

    public CheckDomainClickListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onClick(View v) {
        CheckDomainDialog checkDomainDialog = new CheckDomainDialog();
        checkDomainDialog.domainPricing = owner.webInfo;
        checkDomainDialog.domainRequestHelper = owner;

        // The fragment must be attached at click time, because the dialog is shown through its
        // activity's support fragment manager.
        checkDomainDialog.show(owner.getActivity().getSupportFragmentManager(), "check_domain_dialog");
        checkDomainDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        checkDomainDialog.setCancelable(true);
    }
}
