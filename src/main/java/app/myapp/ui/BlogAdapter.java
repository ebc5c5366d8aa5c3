/*
 * Turns a list of Product entries into recycler rows, each showing an image loaded through Glide
 * with the shared placeholder options and a title. Tapping a row hands that entry to
 * BlogClickListener, which opens its url. A null list is treated as empty.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.Product;
import app.util2.AppUtils;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    public final Context context;
    public final ArrayList<Product> blogs;

    public static class BlogViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;

        public BlogViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.blog_title);
            this.image = itemView.findViewById(R.id.blog_image);
            Button button = itemView.findViewById(R.id.blog_button);
        }
    }

    public BlogAdapter(Context context, ArrayList<Product> blogs) {
        this.context = context;
        this.blogs = blogs;
    }

    @Override
    public int getItemCount() {
        ArrayList<Product> arrayList = this.blogs;
        // With a null list the count is zero, so RecyclerView never calls onBindViewHolder and the
        // unchecked list read there is never reached.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BlogViewHolder viewHolder, int position) {
        BlogViewHolder holder = viewHolder;
        Product blog = this.blogs.get(position);
        Glide.with(this.context).load(blog.image).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        holder.title.setText(blog.title);
        // A new listener is made on each bind, so a recycled row opens the product it shows now,
        // not the one it was first bound to.
        holder.itemView.setOnClickListener(new BlogClickListener(this, blog));
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_my_app_plugin_blog, parent, false);
        return new BlogViewHolder(view);
    }
}
