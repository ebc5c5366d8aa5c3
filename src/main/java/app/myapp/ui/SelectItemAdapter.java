/*
 * Lists Ticket names in the dropdown of a SelectMyAppFragment, with rows inflated from the layout
 * given at construction. Tapping a row writes the ticket's name and viewUid into the given
 * TextView and dismisses the dropdown. The super constructor gets no data, so the count and rows
 * come from this class's own items list.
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

import app.model.Ticket;
import app.ui.SelectMyAppFragment;

public class SelectItemAdapter extends ArrayAdapter<Ticket> {

    public static class SelectItemViewHolder {
        public final TextView name;

        public SelectItemViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
        }
    }

    public final Context context;
    public final int layoutResId;
    public final ArrayList<Ticket> items;
    public final TextView selectedText;
    public final SelectMyAppFragment dropdown;

    public SelectItemAdapter(Context context, int layoutResId, ArrayList<Ticket> items, TextView selectedText, SelectMyAppFragment dropdown) {
        super(context, layoutResId);

        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.selectedText = selectedText;
        this.dropdown = dropdown;
    }

    @Override
    public int getCount() {
        // The items list must not be null; there is no empty fallback as in the other adapters.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Ticket ticket = items.get(position);
        View view = convertView;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(layoutResId, parent, false);
        }

        // A new holder is built and tagged on each call; the tag is not read back here.
        SelectItemViewHolder holder = new SelectItemViewHolder(view);
        view.setTag(holder);
        holder.name.setText(ticket.name);

        // The click handler captures this row's ticket, and a recycled view gets a fresh one on
        // each call.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Name "Shop" with viewUid "a1" writes "Shop~a1".
                selectedText.setText(ticket.name + "~" + ticket.viewUid);
                dropdown.dismiss();
            }
        });

        return view;
    }

}
