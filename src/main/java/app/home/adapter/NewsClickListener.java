/*
 * Opens a news entry's link when its row is tapped by starting a VIEW intent through the adapter's
 * context, letting the system pick an app that can show the address.
 */
package app.home.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.NewsItem;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsItem news;

    public NewsClickListener(NewsAdapter adapter, NewsItem news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        this.adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.news.url)));
    }
}
