/*
 * Opens the order filter bottom sheet for the sales fragment, which becomes the sheet's filter
 * state; a tap while the fragment has no activity does nothing.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.ui.FilterOrderSheet;

public class FilterClickListener implements View.OnClickListener {
    public final AccountSalesFragment fragment;

    public FilterClickListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            FilterOrderSheet filterSheet = new FilterOrderSheet();
            filterSheet.filterState = fragment;
            // The fragment manager is reached through filterState, which was just set to the same
            // fragment.
            filterSheet.show(filterSheet.filterState.getActivity().getSupportFragmentManager(), "dialog_filter");
            filterSheet.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            filterSheet.setCancelable(true);
        }
    }
}
