/*
 * Shows a list of CTA groups, one row per group, each with a title and a nested four-column grid
 * of CTA items. Each bind builds a fresh CtaListAdapter from the group's label and icon lists. It
 * hands that adapter the four strings in constructor order and the fragment that receives the
 * chosen action, so every nested item can open the create dialog with the same values. The adapter
 * keeps the caller's groups list by reference, so after changing that list the caller must notify
 * the adapter.
 */
package app.cta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.component3.MyComponentCtaButtonListFragment;
import app.model.CtaGroup;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class CtaGroupAdapter extends RecyclerView.Adapter<CtaGroupAdapter.CtaGroupViewHolder> {
    public final Context context;
    public final ArrayList<CtaGroup> groups;
    public final String screenName;
    public final String sourceName;
    public final String appId;
    public final String appName;
    /**
     * Fragment passed through every nested item adapter to the create dialog, which receives it as
     * attachmentRequest.
     */
    public final MyComponentCtaButtonListFragment actionTarget;

    public CtaGroupAdapter(Context context, ArrayList<CtaGroup> groups,
                           String screenName, String sourceName, String appId, String appName,
                           MyComponentCtaButtonListFragment actionTarget) {
        this.context = context;
        this.groups = groups;
        this.screenName = screenName;
        this.sourceName = sourceName;
        this.appId = appId;
        this.appName = appName;
        this.actionTarget = actionTarget;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CtaGroupViewHolder holder, int position) {
        // Position indexes groups directly, so row order matches list order.
        CtaGroup group = groups.get(position);

        // Set group title
        holder.title.setText(group.title);

        // Set group items
        CtaListAdapter childAdapter = new CtaListAdapter(
                context, group.labels, group.iconResIds, group.iconIds,
                screenName, sourceName, appId, appName, actionTarget);
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // group's items. The group's three lists are parallel and must share the same order.
        holder.itemList.setAdapter(childAdapter);

        // Create layout manager
        GridLayoutManager lm = new GridLayoutManager(context, 4);
        // Span count 4 lays items out four per row; for example, 10 items fill three rows of 4, 4
        // and 2.
        holder.itemList.setLayoutManager(lm);
    }

    @NonNull
    @Override
    public CtaGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_my_component_cta, parent, false);
        return new CtaGroupViewHolder(view);
    }

    public static class CtaGroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView itemList;

        public CtaGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both ids must exist in list_my_component_cta, or the fields are null and binding
            // fails.
            title = itemView.findViewById(R.id.cta_label);
            itemList = itemView.findViewById(R.id.cta_item_list);
        }
    }
}
