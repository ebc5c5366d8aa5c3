/*
 * Applies the order filter: resets paging on the sheet's sales fragment, reloads sales with that
 * fragment's search query, category and order status plus the host activity's app id, then closes
 * the sheet.
 */
package app.ui;

import android.view.View;

import app.account.AccountSalesFragment;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class SubmitClickListener implements View.OnClickListener {
    public final FilterOrderSheet owner;

    public SubmitClickListener(FilterOrderSheet filterOrderSheet) {
        this.owner = filterOrderSheet;
    }

    @Override
    public void onClick(View view) {
        AccountSalesFragment fragment = this.owner.filterState;
        fragment.resetPaging();

        FilterOrderSheet sheet = this.owner;
        AccountSalesFragment salesFragment = sheet.filterState;
        // Assumes the sheet is hosted by MainAct; any other activity throws ClassCastException on
        // this cast.
        String uniqueId = ((MainAct) sheet.getActivity()).appUniqueId;
        AccountSalesFragment filterFragment = this.owner.filterState;
        String searchQuery = filterFragment.searchQuery;
        String category = filterFragment.category;
        String orderStatus = filterFragment.orderStatus;

        salesFragment.loadSales(uniqueId, searchQuery, category, orderStatus);

        this.owner.dismiss();
    }
}
