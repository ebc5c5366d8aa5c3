/*
 * RecyclerView adapter that lists submenu items in a picker dialog. Each row shows an item title;
 * tapping it passes the adapter and that item to a click listener, which stores the item as the
 * edited item's parent, rebinds the form fragment and dismisses the dialog. It follows the
 * component picker's layout but lists ShopItem entries and sets only the parent fields.
 */
package app.mylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ShopItem;
import app.mylist3.MyListFormFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class SubmenuAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Backing list; its size is the row count and positions index straight into it.
     */
    public final ArrayList<ShopItem> items;
    /**
     * The item being edited; the click listener writes the chosen parent into it.
     */
    public final ShopItem component;
    public final MyListFormFragment callback;
    public final DialogFragment navigator;

    public SubmenuAdapter(Context context, ArrayList<ShopItem> items, ShopItem component,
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
        View itemView = inflater.inflate(R.layout.list_select_submenu, parent, false);
        return new SubmenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubmenuViewHolder viewHolder = (SubmenuViewHolder) holder;

        ShopItem item = items.get(position);
        viewHolder.nameView.setText(item.title);

        // A fresh listener on every bind keeps a recycled row reporting the item at its current
        // position.
        viewHolder.nameView.setOnClickListener(new SubmenuClickListener(this, item));

    }

    public static class SubmenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public SubmenuViewHolder(View listItem) {
            super(listItem);
            nameView = (TextView) listItem.findViewById(R.id.name);
        }
    }
}
