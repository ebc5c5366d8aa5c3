/*
 * Deletes a search history row from the list and rewrites the stored history from the entries that
 * remain. If the history becomes empty, it is reset to the default string and the handler reloads
 * its recent searches.
 */
package app.myapp.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SearchTermRemoveListener implements View.OnClickListener {
    public final SearchHistoryAdapter.SearchHistoryViewHolder holder;
    public final SearchHistoryAdapter adapter;

    public SearchTermRemoveListener(final SearchHistoryAdapter adapter, final SearchHistoryAdapter.SearchHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Remove item from list or dataset.
        final int position = this.holder.getAdapterPosition();
        // getAdapterPosition is negative when the holder is no longer tied to a row, so such a tap
        // is ignored.
        if (position < 0) {
            return;
        }
        this.adapter.items.remove(position);
        this.adapter.notifyItemRemoved(position);
        this.adapter.notifyItemRangeChanged(position, this.adapter.items.size());
        // Also remove it from the stored history.
        String value = "";
        for (int i = 0; i < this.adapter.items.size(); i++) {
            // Each entry is added with a leading comma; pizza and tea give ,pizza,tea, which is
            // cut to pizza,tea below.
            value = value + "," + this.adapter.items.get(i);
        }
        if (!value.equals("")) {
            // Truncate the leading comma.
            this.adapter.session.setHistorySearch(value.substring(1));
        } else {
            this.adapter.session.setHistorySearch(this.adapter.context.getString(R.string.search_default));
            // Reload the recent searches.
            this.adapter.handler.loadRecentSearches();
        }
    }

}
