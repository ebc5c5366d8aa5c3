/*
 * Lists shop items by title in an app selection dialog. A tap writes the item back to a text view
 * as its title and view id joined by "~", then dismisses the dialog. Rows come from the list given
 * to the constructor, and a null list shows no rows. If the caller has set checkIcon, it is made
 * visible when an item is chosen.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.SelectMyAppDialog;
import app.model.ShopItem;

public class ItemSpinnerAdapter extends ArrayAdapter<ShopItem> {

    public final Context context;
    public final int layoutResId;
    public final SelectMyAppDialog listener;
    public final ArrayList<ShopItem> items;
    /**
     * Not set by the constructor; it stays null unless assigned from outside, and while null the
     * click handler skips it.
     */
    public ImageView checkIcon;
    public final TextView selectedText;

    public ItemSpinnerAdapter(final Context context, final int textViewResourceId, final ArrayList<ShopItem> objects, final TextView selectedText, final SelectMyAppDialog listener) {
        super(context, textViewResourceId);
        this.context = context;
        this.layoutResId = textViewResourceId;
        this.items = objects;
        this.selectedText = selectedText;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, final View itemView, final ViewGroup parent) {
        final ShopItem item = items.get(position);

        View rowView = itemView;
        if (rowView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            rowView = layoutInflater.inflate(layoutResId, parent, false);
        }

        final ItemViewHolder viewHolder = new ItemViewHolder(rowView);
        rowView.setTag(viewHolder);

        viewHolder.nameText.setText(item.title);

        // Each bind replaces the row's click listener so a recycled row reports its current item;
        // e.g. the title Shoes with view id 7 writes "Shoes~7".
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedText.setText(item.title + "~" + item.viewUid);
                // The same single icon is shown whichever row is tapped; it belongs to no
                // particular row.
                if (checkIcon != null) {
                    checkIcon.setVisibility(View.VISIBLE);
                }
                listener.dismiss();
            }
        });

        return rowView;
    }

    public static class ItemViewHolder {

        public final TextView nameText;

        public ItemViewHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.name);
        }
    }

}
