package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class TopUpClickListener implements View.OnClickListener {

    public final RevenueTransactionsSheet fragment;

    public TopUpClickListener(RevenueTransactionsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment topUpFragment = new TopupWalletDialog();
        // getActivity() must be non-null here. The new dialog is given the activity's fragment
        // manager, and the sheet's dismiss() runs last.
        topUpFragment.show(fragment.getActivity().getSupportFragmentManager(), "top_up_dialog");
        topUpFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        topUpFragment.setCancelable(true);
        fragment.dismiss();
    }
}
