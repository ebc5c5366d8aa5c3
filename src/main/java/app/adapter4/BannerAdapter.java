/*
 * Binds a list of SliderItem banners into a RecyclerView. Each row inflates the banner layout and
 * loads the item's image string with Glide, using the placeholder options from AppUtils. It then
 * attaches a BannerClickListener that holds this adapter and the bound item. The adapter keeps the
 * caller's list itself, not a copy, and getItemCount reads its current size.
 */
package app.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.model.SliderItem;
import app.util2.AppUtils;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    /**
     * Used to inflate rows and as the owner of each Glide request; BannerClickListener also starts
     * its view intent from this context.
     */
    public final Context context;
    public final ArrayList<SliderItem> banners;

    public static class BannerHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    public BannerAdapter(Context context, ArrayList<SliderItem> banners) {
        this.context = context;
        this.banners = banners;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_banner_web, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        SliderItem banner = banners.get(position);
        String image = banner.image;
        Glide.with(context).load(image).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        // A new listener is built on every bind, so a recycled row's click refers to the banner
        // now bound at that position.
        holder.itemView.setOnClickListener(new BannerClickListener(this, banner));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
