/*
 * Opens the balance adjustment dialog for the fragment's app. It hands the dialog the fragment's
 * view id, currency, admin balance, balance request, session and context, and sets the fragment as
 * the dialog's parent.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import app.ui.BalanceAdjustDialog;
import com.welvevex.buataplikasiandroid.R;

public class OpenBalanceAdjustDialogListener implements View.OnClickListener {
	public final MyAppBalanceReportFragment fragment;
	
	public OpenBalanceAdjustDialogListener(MyAppBalanceReportFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks after the fragment has detached do nothing, because showing the dialog needs the
		// activity's fragment manager.
		if (fragment.getActivity() == null) return;
		// Tampilkan dialog ini, dimana parent-nya adalah fragment ini.
		BalanceAdjustDialog dialog = new BalanceAdjustDialog();
		dialog.appViewUid = fragment.selectedAppViewId;
		dialog.currency = fragment.currency;
		dialog.balance = fragment.adminValue;
		dialog.request = fragment.balanceRequest;
		dialog.session = fragment.session;
		dialog.appContext = fragment.getContext();
		dialog.parentFragment = fragment;
		dialog.show(fragment.getActivity().getSupportFragmentManager(), "balance_adjust_admin");
		// Atur style dan animasi dialog.
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
	}
}
