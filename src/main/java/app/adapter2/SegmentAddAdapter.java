/*
 * Shows the sections that can be added as rows inflated from list_segment_add, each with an icon,
 * a title and a description. A tap hands the section to SegmentAddItemClickListener, which opens a
 * MenuSegmentBottomSheet. The three header strings and the MySegmentCategoryFragment are stored
 * only for that listener; binding never reads them.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.SectionItem;
import app.mycomponent.MySegmentCategoryFragment;
import app.util2.AppUtils;

public class SegmentAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<SectionItem> items;
    public final String headerTitle;
    public final String headerSubtitle;
    public final String headerNote;
    public final MySegmentCategoryFragment provider;

    public SegmentAddAdapter(Context context, ArrayList<SectionItem> items, String headerTitle, String headerSubtitle, String headerNote, MySegmentCategoryFragment provider) {
        this.context = context;
        this.items = items;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerNote = headerNote;
        this.provider = provider;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than causing a NullPointerException.
        return items !=null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row because viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_segment_add, parent, false);
        return new SegmentAddViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SegmentAddViewHolder holder = (SegmentAddViewHolder) viewHolder;
        final SectionItem item = items.get(position);

        // The icon value is handed to Glide as is, with no path prefix, so it must already be
        // something Glide can load. The placeholder options cover the wait and replace any image
        // left from a recycled row.
        Glide.with(context).load(item.icon).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        holder.title.setText(item.title);
        holder.description.setText(item.description);

        // A new listener per bind makes the click act on the section now bound to this row.
        holder.itemView.setOnClickListener(new SegmentAddItemClickListener(this, item));
    }

    /**
     * Looks up the icon, title and description views once when the row is inflated.
     */
    public static class SegmentAddViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title, description;

        public SegmentAddViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.segment_icon);
            title = (TextView) itemView.findViewById(R.id.segment_title);
            description = (TextView) itemView.findViewById(R.id.segment_desc);
        }
    }
}
