/*
 * Shows CTA template icons in a list, each loaded with Glide and a placeholder from a path built
 * on the item's iconUrl. A tap on an icon goes to an IconClickListener that receives this adapter,
 * the tapped row's holder and the item.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.IconItem;
import app.ui.CtaButtonFormDialog;
import app.ui.CtaButtonCreateDialog;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class RecommendationCtaAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<IconItem> items;
    public final int layoutStyle;
    /**
     * Not set by the constructor, so it starts as null.
     */
    public CtaButtonCreateDialog itemListener;
    /**
     * Also left null by the constructor.
     */
    public CtaButtonFormDialog ctaDialog;

    public RecommendationCtaAdapter(Context context, ArrayList<IconItem> items, int layoutFlag) {
        this.context = context;
        this.items = items;
        this.layoutStyle = layoutFlag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_icon_recommendation_cta, parent, false);

        return new CtaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CtaViewHolder itemHolder = (CtaViewHolder) holder;
        final IconItem item = items.get(position);

        // iconUrl is appended to a fixed template base, so it holds only the part of the path
        // after that base.
        String url = UrlBuilder.create("https://www.appmaker.example/api/compicon/ctas/template/")
                       .append(item.iconUrl)
                       .toString();

        Glide.with(context)
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(itemHolder.icon);

        // A new listener is made on each bind and tied to the current holder and item, so a
        // recycled row never reports the item it showed before.
        itemHolder.itemView.setOnClickListener(new IconClickListener(this, itemHolder, item));
    }

    public static class CtaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public CtaViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon_cta);
        }
    }
}
