/*
 * Feeds a RecyclerView with news entries: each row shows a remote image, the title and a formatted
 * creation date, and tapping the row opens the entry's link through NewsClickListener. The adapter
 * keeps the caller's list by reference, so the caller must notify the adapter after changing that
 * list.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.DateUtils;
import app.model.NewsItem;
import app.util2.AppUtils;

public class NewsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<NewsItem> newsList;

    /**
     * Looks up the row's child views once per inflated row so binding does not repeat the lookups;
     * the row layout must contain all four ids, or a field stays null and binding it throws.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final LinearLayout layout;
        public final TextView title;
        public final TextView creationDate;

        public NewsHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            this.title = (TextView) itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            this.layout = (LinearLayout) itemView.findViewById(R.id.layout_blog);
            this.creationDate = (TextView) itemView.findViewById(R.id.creation_date);
        }
    }

    public NewsAdapter(Context context, ArrayList<NewsItem> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        return this.newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(this.context).inflate(R.layout.list_home_new_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only NewsHolder rows.
        NewsHolder holder = (NewsHolder) viewHolder;
        NewsItem news = this.newsList.get(position);
        // The entry's image name is appended to a fixed remote path, and the request options from
        // AppUtils are applied to each load.
        Glide.with(this.context).load("https://www.appbuilder.example/api/newsimage/" + news.image).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        holder.title.setText(news.title);
        holder.creationDate.setText(DateUtils.formatDate(news.creationDate));
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled row opens the entry it currently shows.
        holder.layout.setOnClickListener(new NewsClickListener(this, news));
    }
}
