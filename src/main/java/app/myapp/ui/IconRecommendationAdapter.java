/*
 * Shows recommended icons in a RecyclerView, one image per IconItem in the supplied list. Each
 * bound row loads its template image through Glide from a fixed base address plus the item's
 * iconUrl. An item without an iconUrl gets a primary-colour background instead. Every row gets an
 * AppIconClickListener holding this adapter, and that listener reaches the context, the creating
 * fragment and the sheet through the adapter's public fields. The list is kept by reference, so
 * changes the caller makes to it show up here once the adapter is notified.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.IconItem;
import app.myapp3.MyAppCreateFragment;
import app.ui.IconRecommendationSheet;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import androidx.core.content.ContextCompat;

public class IconRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches the single icon image view of a row so binding does not look it up again.
     */
    public static class IconRecommendationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;

        public IconRecommendationViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.icon);
        }

    }

    /**
     * The sheet showing this list; AppIconClickListener dismisses it after a template icon is
     * picked.
     */
    public final IconRecommendationSheet updater;
    public final MyAppCreateFragment fragment;
    public final Context context;
    /**
     * Entries may be null; binding skips the image and padding for them but still attaches a click
     * listener.
     */
    public final ArrayList<IconItem> items;

    public IconRecommendationAdapter(Context context, ArrayList<IconItem> items, MyAppCreateFragment fragment, IconRecommendationSheet updater) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
        this.updater = updater;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == size gives type 1, and getItemCount reports positions 0 to size-1, so
        // every bound row is type 0. With 4 items, positions 0..3 all return 0. onCreateViewHolder
        // ignores the type either way.
        if (position == items.size()) return 1;
        else return 0;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconRecommendationViewHolder itemHolder = (IconRecommendationViewHolder) holder;

        IconItem item = items.get(position);

        if (item != null) {

            if (item.iconUrl != null) {
                String url = UrlBuilder.from("https://www.appmaker.example/api/appicon/templates/").append(item.iconUrl).toString();
                Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(itemHolder.icon);
                // Rows with an image get 16 px padding.
                itemHolder.icon.setPadding(16, 16, 16, 16);
            } else {
                // Rows without an image get 5 px padding and a colored background.
                itemHolder.icon.setPadding(5, 5, 5, 5);
                itemHolder.icon.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        }

        // A new listener is made on each bind, so a recycled holder always carries the item at its
        // current position.
        itemHolder.icon.setOnClickListener(new AppIconClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int typeId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.list_icon_recommendation, viewGroup, false);
        return new IconRecommendationViewHolder(itemView);
    }
}
