/*
 * Tapping a history row fills the handler's search view with that entry and submits it, because
 * setQuery is called with true.
 */
package app.myapp.ui;

import android.view.View;

public class SearchTermClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter.SearchHistoryViewHolder holder;
    public final SearchHistoryAdapter adapter;

    public SearchTermClickListener(final SearchHistoryAdapter adapter, final SearchHistoryAdapter.SearchHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects any rows removed since binding.
        this.adapter.handler.views.searchView.setQuery(this.adapter.items.get(this.holder.getAdapterPosition()), true);
    }

}
