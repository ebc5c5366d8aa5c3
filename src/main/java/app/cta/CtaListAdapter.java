/*
 * Backs the nested grid inside a group row, with one cell per label showing that label and the
 * icon at the same index. The three lists are parallel, and labels alone sets the count. Each bind
 * attaches a CtaItemClickListener that holds this adapter; when a cell is tapped, it reads the
 * context, strings and actionTarget from here.
 */
package app.cta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.component3.MyComponentCtaButtonListFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class CtaListAdapter extends RecyclerView.Adapter<CtaListAdapter.CtaItemViewHolder> {
    public final Context context;
    public final ArrayList<String> labels;
    /**
     * Not shown in the cell: CtaItemClickListener reads the entry at the tapped position and
     * passes it as the dialog's componentType.
     */
    public final ArrayList<Integer> iconResIds;
    /**
     * Drawable resource ids shown as the cell icons, indexed by position.
     */
    public final ArrayList<Integer> iconIds;
    public final String ctaSource;
    public final String ctaScreen;
    public final String ctaAppId;
    public final String ctaAppName;
    public final MyComponentCtaButtonListFragment actionTarget;

    public CtaListAdapter(Context context,
                          ArrayList<String> labels, ArrayList<Integer> iconResIds, ArrayList<Integer> iconIds,
                          String ctaSource, String ctaScreen, String ctaAppId, String ctaAppName,
                          MyComponentCtaButtonListFragment actionTarget) {
        this.context = context;
        this.labels = labels;
        this.iconResIds = iconResIds;
        this.iconIds = iconIds;
        this.ctaSource = ctaSource;
        this.ctaScreen = ctaScreen;
        this.ctaAppId = ctaAppId;
        this.ctaAppName = ctaAppName;
        this.actionTarget = actionTarget;
    }

    @Override
    public int getItemCount() {
        // Count comes from labels only. For example, 5 labels with 4 iconIds fail when position 4
        // is bound.
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CtaItemViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.icon.setImageResource(iconIds.get(position));
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // use.
        holder.itemView.setOnClickListener(new CtaItemClickListener(this, holder));
    }

    @NonNull
    @Override
    public CtaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, as RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_my_component_cta_list_item, parent, false);
        return new CtaItemViewHolder(view);
    }

    public static class CtaItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public CtaItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both ids must exist in list_my_component_cta_list_item, or binding meets null views.
            icon = itemView.findViewById(R.id.cta_icon);
            label = itemView.findViewById(R.id.cta_label_item);
        }
    }
}
