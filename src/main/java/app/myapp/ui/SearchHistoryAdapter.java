/*
 * Shows saved search terms as rows, each with a label and a delete control. Row taps go to
 * SearchTermClickListener and delete taps go to SearchTermRemoveListener. Both listeners receive
 * the adapter and the holder rather than a fixed position. The session and the settings fragment
 * are kept as fields next to the list.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.List;

import app.myapp3.MyAppSearchSettingsFragment;
import app.session.AppPrefs;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    public final Context context;
    public final List<String> items;
    public final AppPrefs session;
    public final MyAppSearchSettingsFragment handler;

    public SearchHistoryAdapter(Context context, List<String> items, AppPrefs session,
            MyAppSearchSettingsFragment handler) {
        this.context = context;
        this.items = items;
        this.session = session;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so the list must be non-null whenever RecyclerView asks for a
        // count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder viewHolder, int position) {
        SearchHistoryViewHolder holder = viewHolder;
        holder.label.setText(items.get(position));
        // New listeners are attached on each bind, so a recycled row's old listeners are replaced
        // for the term it now shows.
        holder.itemView.setOnClickListener(new SearchTermClickListener(this, holder));
        holder.deleteButton.setOnClickListener(new SearchTermRemoveListener(this, holder));
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_search_history, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        /**
         * The delete control is a TextView, and it takes a click listener like any other view.
         */
        public final TextView deleteButton;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.search_label);
            deleteButton = itemView.findViewById(R.id.search_delete);
        }
    }
}
