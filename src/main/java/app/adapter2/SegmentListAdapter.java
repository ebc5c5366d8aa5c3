/*
 * Lists call-to-action options as compact rows from list_my_segment_cta, each with an icon, a
 * title and an arrow. A tap passes the option to SegmentClickListener. The adapter-wide type field
 * changes two things: -1 loads icon values without the CTA icon path prefix, and 0 shrinks
 * padding, text and image sizes. Because type is final, every row of one adapter gets the same
 * treatment.
 */
package app.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.OptionItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class SegmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<OptionItem> items;
    /**
     * Fixed for the adapter's lifetime. That is why the type-0 sizing below needs no reset branch
     * for recycled rows.
     */
    public final int type;

    public SegmentListAdapter(Context context, ArrayList<OptionItem> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_segment_cta, parent, false);
        return new SegmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SegmentViewHolder holder = (SegmentViewHolder) viewHolder;
        OptionItem item = items.get(position);

        if (item.icon!=null) {
            String imageUrl = UrlBuilder.from("https://www.appmaker.example/api/compicon/ctas/").append(item.icon).toString();
            // For -1 the icon value is loaded as given. Any other type loads the prefixed URL
            // built above.
            if (type==-1) {
                Glide.with(context).load(item.icon).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
            } else {
                Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
            }
        } else {
            // With no icon, cancelling through Glide stops a load started for an earlier item in
            // this holder from filling the view after it is cleared.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        // Sizes are converted from dp to pixels using the device density, and the int cast
        // truncates. At density 2.0, 8dp gives 16px of vertical padding and 12dp gives 24px of
        // horizontal padding and 24px icon and arrow sides.
        if (type==0) {
            int px_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, holder.title.getResources().getDisplayMetrics());
            int px_x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.title.getResources().getDisplayMetrics());
            holder.layout.setPadding(px_x, px_y, px_x, px_y);
            // The text size is set in sp so it also follows the user's font scale, unlike the dp
            // values above.
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            holder.icon.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.icon.getResources().getDisplayMetrics());
            holder.icon.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.icon.getResources().getDisplayMetrics());
            // Changing fields of the existing LayoutParams does not trigger a layout pass by
            // itself, so the new size appears only after this request. The same applies to the
            // arrow.
            holder.icon.requestLayout();
            holder.arrow.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.arrow.getResources().getDisplayMetrics());
            holder.arrow.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.arrow.getResources().getDisplayMetrics());
            holder.arrow.requestLayout();
        }

        // A null description becomes an empty title so a reused row does not keep old text.
        if (item.description!=null) holder.title.setText(item.description);
        else holder.title.setText("");

        holder.itemView.setOnClickListener(new SegmentClickListener(this, item));
    }

    public static class SegmentViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public final ImageView arrow;
        public final RelativeLayout layout;
        public SegmentViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.cta_layout);
            title = (TextView) itemView.findViewById(R.id.cta_title);
            icon = (ImageView) itemView.findViewById(R.id.cta_icon);
            arrow = (ImageView) itemView.findViewById(R.id.cta_arrow);
        }
    }
}
