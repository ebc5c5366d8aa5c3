/*
 * On each scroll state change of the sales list, passes the event to the superclass, asks the
 * layout manager for the first visible position and checks that the sales fragment is non-null,
 * throwing NullPointerException when it is null.
 */
package app.account;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ListScrollListener extends RecyclerView.OnScrollListener {
    public final AccountSalesFragment salesFragment;
    public final LinearLayoutManager layoutManager;

    public ListScrollListener(AccountSalesFragment salesFragment, LinearLayoutManager layoutManager) {
        super();
        this.salesFragment = salesFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        AccountSalesFragment fragment = salesFragment;
        LinearLayoutManager layoutManager = this.layoutManager;
        layoutManager.findFirstVisibleItemPosition();
        Objects.requireNonNull(fragment);
    }
}
