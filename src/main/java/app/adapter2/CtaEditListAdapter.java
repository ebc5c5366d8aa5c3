/*
 * Lists a component's call-to-action options as rows from list_my_component_cta_list. Each row has
 * a title and edit and delete buttons. Binding only sets the title and attaches
 * CtaListEditClickListener and CtaDeleteClickListener to the two buttons. Those listeners hold
 * this adapter and the row's option, so they can reach its context, component, componentName,
 * provider, callback, helper and mode.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.OptionItem;
import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;

public class CtaEditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_DEFAULT = 0;
    public final Context context;
    public final ArrayList<OptionItem> items;
    public final ScreenComponent component;
    public final String componentName;
    public final CtaFormFragment provider;
    public StringRequest callback;
    public AppPrefs helper;
    public final String mode;

    public CtaEditListAdapter(Context context, ArrayList<OptionItem> items, ScreenComponent component, String componentName, CtaFormFragment provider, StringRequest callback, String mode) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.componentName = componentName;
        this.provider = provider;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row shares one layout.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_component_cta_list, parent, false);
        return new CtaListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CtaListViewHolder holder = (CtaListViewHolder) viewHolder;
        OptionItem item = items.get(position);

        helper = new AppPrefs(context);

        // A null description clears the title so a reused row does not show another option's text.
        if (item.description!=null) holder.title.setText(item.description);
        else holder.title.setText(null);

        // Both listeners are rebuilt on every bind so the buttons act on the option now shown at
        // this position.
        holder.editButton.setOnClickListener(new CtaListEditClickListener(this, item));
        holder.deleteButton.setOnClickListener(new CtaDeleteClickListener(this, item));
    }

    /**
     * Holds the title and the two button views, looked up once when the row is inflated.
     */
    public static class CtaListViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView deleteButton, editButton;

        public CtaListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_cta);
            editButton = (ImageView) itemView.findViewById(R.id.edit_cta);
        }

    }
}
