/*
 * RecyclerView adapter that shows each BannerItem2 as a title plus an image, where tapping the
 * image starts a crop for the shared ImageListener. It has one view type: onCreateViewHolder
 * inflates the row and caches its views in ImageListViewHolder. onBindViewHolder fills the title
 * and attaches a fresh ListImageClickListener carrying the item and its position.
 */
package onboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BannerItem2;
import app.myapp4.ImageListener;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Held by reference, so getItemCount follows changes the caller makes to this list; the caller
     * still has to notify the adapter.
     */
    public ArrayList<BannerItem2> items;

    public ImageListener listener;

    public ImageListAdapter(Context context, ArrayList<BannerItem2> items, ImageListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageListViewHolder viewHolder = (ImageListViewHolder) holder;
        BannerItem2 item = items.get(position);
        viewHolder.title.setText(item.title);
        // A new listener is attached on every bind so a recycled holder never keeps the previous
        // item's position.
        viewHolder.image.setOnClickListener(new ListImageClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_no_image, parent, false);
        RecyclerView.ViewHolder viewHolder = new ImageListViewHolder(view);
        return viewHolder;
    }

    public static class ImageListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public ImageListViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(R.id.title_image);
        }
    }

}
