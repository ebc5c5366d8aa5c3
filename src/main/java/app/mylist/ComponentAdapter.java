/*
 * RecyclerView adapter that lists screen components to choose from inside a dialog. Each row shows
 * a component name; tapping it hands the adapter and that row's item to a click listener, which
 * writes the choice into the edited item, asks the form fragment to rebind and dismisses the
 * dialog. The adapter keeps those collaborators mainly so the listener can reach them through it.
 */
package app.mylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.mylist3.MyListFormFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class ComponentAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Backing list; its size is the row count and positions index straight into it.
     */
    public final ArrayList<ScreenComponent> items;
    /**
     * The item being edited; row clicks write the chosen component into it.
     */
    public final ShopItem component;
    public final MyListFormFragment callback;
    /**
     * Dialog that holds this list; a click dismisses it once the choice is applied.
     */
    public final DialogFragment navigator;

    public ComponentAdapter(Context context, ArrayList<ScreenComponent> items, ShopItem component,
                            MyListFormFragment callback, DialogFragment navigator) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.callback = callback;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.list_select_component, parent, false);
        return new ComponentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComponentViewHolder viewHolder = (ComponentViewHolder) holder;

        ScreenComponent item = items.get(position);
        viewHolder.nameView.setText(item.name);

        // A fresh listener is attached on every bind, so a recycled row always reports the item at
        // its current position rather than one it showed before.
        viewHolder.nameView.setOnClickListener(new ComponentClickListener(this, item));
    }

    public static class ComponentViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ComponentViewHolder(View listItem) {
            super(listItem);
            nameView = (TextView) listItem.findViewById(R.id.name);
        }
    }
}
