/*
 * Opens a bottom sheet listing an order's revenue transactions when its row is tapped, but only
 * for orders whose iconFlag is 1. The sheet is given the adapter's title as its view id and the
 * order's category. It is shown through the adapter context's support fragment manager, so that
 * context must be an AppCompatActivity or the cast throws.
 */
package account.order;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.Order;

import app.ui.RevenueTransactionsSheet;

public class RevenueDetailClickListener implements View.OnClickListener {
    private final TransactionListAdapter adapter;
    private final Order order;

    public RevenueDetailClickListener(TransactionListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Only flagged orders open the revenue transactions dialog.
        if (order.iconFlag == 1) {
            RevenueTransactionsSheet fragment = new RevenueTransactionsSheet();
            // The sheet's appViewUid comes from the adapter, so every order in one list opens with
            // the same view id and differs only by category.
            fragment.appViewUid = adapter.title;
            fragment.category = order.category;
            fragment.show(((AppCompatActivity)adapter
                    .context).getSupportFragmentManager(), "dialog_revenue_transactions");
            fragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
                    R.style.BottomSheetDialogTheme);
            fragment.setCancelable(true);
        }
    }
}
