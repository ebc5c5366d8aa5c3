/*
 * Moves the sales list to the next page and reloads it with the fragment's current search query,
 * category and order status.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class LoadMoreClickListener implements View.OnClickListener {

    public final AccountSalesFragment fragment;


    public LoadMoreClickListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // loadSales takes no page argument, so the page is advanced on the fragment before the
        // call.
        fragment.currentPage++;
        // The cast needs the host activity to be a MainAct.
        fragment.loadSales(((MainAct) fragment.getActivity()).appUniqueId, fragment.searchQuery, fragment.category, fragment.orderStatus);
    }

}
