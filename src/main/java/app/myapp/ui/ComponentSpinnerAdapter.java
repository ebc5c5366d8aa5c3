/*
 * Lists screen components by name in a selection dialog and writes the chosen one back to a text
 * view. A tap on a row stores the component's name and view id, joined by "~", in selectedText and
 * dismisses the fragment, so the caller reads the choice from that text view. Rows come from the
 * list given to the constructor, not from the ArrayAdapter's own storage.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.SelectMyMenuFragment;
import app.model.ScreenComponent;

public class ComponentSpinnerAdapter extends ArrayAdapter<ScreenComponent> {

    public final Context context;
    public final int layoutResId;
    public final SelectMyMenuFragment listener;
    public final ArrayList<ScreenComponent> items;
    public final TextView selectedText;

    /**
     * A null list is allowed and shows as empty through getCount.
     */
    public ComponentSpinnerAdapter(final Context context, final int textViewResourceId, final ArrayList<ScreenComponent> objects,
                                   final TextView selectedText, final SelectMyMenuFragment listener) {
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
        final ScreenComponent item = items.get(position);

        View rowView = itemView;
        if (rowView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            rowView = layoutInflater.inflate(layoutResId, parent, false);
        }

        final ComponentViewHolder viewHolder = new ComponentViewHolder(rowView);
        rowView.setTag(viewHolder);

        viewHolder.nameText.setText(item.name);

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row always reports its current item.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, a component named Home with view id 12 writes "Home~12".
                selectedText.setText(item.name + "~" + item.viewUid);
                listener.dismiss();
            }
        });
        return rowView;
    }

    public static class ComponentViewHolder {

        public final TextView nameText;

        public ComponentViewHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.name);
        }
    }

}
