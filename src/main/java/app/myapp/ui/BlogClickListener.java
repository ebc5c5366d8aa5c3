/*
 * Opens a blog entry's url with an ACTION_VIEW intent started from the adapter's context. If no
 * installed app handles the intent, a short toast appears instead of the exception escaping.
 */
package app.myapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.Product;

public class BlogClickListener implements View.OnClickListener {

    public final Product blog;
    public final BlogAdapter adapter;

    public BlogClickListener(BlogAdapter adapter, Product blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only ActivityNotFoundException is caught here; any other exception from parsing or
            // starting propagates to the caller.
            this.adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.blog.url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context, "Belum ada aplikasi Browser.", Toast.LENGTH_SHORT).show();
        }
    }
}
