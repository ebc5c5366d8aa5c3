/*
 * Shows the settings entries that match a search, highlights the query inside each label, and
 * opens the matching settings screen on tap. The click listener builds its intent into
 * launchIntent on this adapter and also reads appId from here.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;
import app.model.SearchItem;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    public final Context context;
    public final ArrayList<SearchItem> items;
    public final String appId;
    public final String searchText;

    /**
     * Written by SettingItemClickListener on each click; null until the first tap.
     */
    public Intent launchIntent;

    public SearchResultAdapter(final Context context, final ArrayList<SearchItem> items, final String appId, final String searchText) {
        this.context = context;
        this.items = items;
        this.appId = appId;
        this.searchText = searchText;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final SearchItem item = this.items.get(position);
        holder.labelView.setText(item.label);
        // An empty query leaves the plain label that was set just above.
        if (this.searchText.length() > 0) {
            // Highlight search text.
            final SpannableStringBuilder strBuilder = new SpannableStringBuilder(holder.labelView.getText().toString());
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
            // The match is case-insensitive and finds only the first occurrence; for the label
            // Order Settings and the query set, both indices are 6.
            final int startIndex = holder.labelView.getText().toString().toLowerCase().indexOf(this.searchText.toLowerCase());
            final int endIndex = holder.labelView.getText().toString().toLowerCase().indexOf(this.searchText.toLowerCase());
            // The span runs from the match start for the query's length, so in the example it
            // colors positions 6 to 8, the letters Set.
            strBuilder.setSpan(foregroundColorSpan, startIndex, endIndex + this.searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.labelView.setText(strBuilder);
        }
        // The listener captures the item itself, not the position.
        holder.itemView.setOnClickListener(new SettingItemClickListener(SearchResultAdapter.this, item));
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate views.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.list_my_app_search, parent, false);
        return new SearchViewHolder(view);
    }

    /**
     * Holds the label that the text and highlight are written to.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;

        public SearchViewHolder(View view) {
            super(view);
            this.labelView = view.findViewById(R.id.search_label);
        }
    }
}
