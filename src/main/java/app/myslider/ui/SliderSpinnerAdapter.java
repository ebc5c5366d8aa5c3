package app.myslider.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.model.ScreenComponent;
import app.session.AppPrefs;

import java.util.ArrayList;

/**
 * Spinner adapter that serves ScreenComponent entries from its own items list instead of
 * ArrayAdapter's internal storage; getCount, getItem and both view methods all read that list.
 * Each row, closed or dropped down, shows the component's name, or a placeholder string for a null
 * entry. The AppPrefs argument is accepted but not stored.
 */
public class SliderSpinnerAdapter extends ArrayAdapter<ScreenComponent> {

    public Context context;
    /**
     * May be null, in which case getCount reports 0 and the spinner requests no rows.
     */
    public ArrayList<ScreenComponent> items;

    public SliderSpinnerAdapter(Context context, int resource, ArrayList<ScreenComponent> items, AppPrefs sessionHelper) {
        // super is given no list, so ArrayAdapter's own add or clear calls do not change what the
        // overrides below return.
        super(context, resource);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return ((this.items != null) ? this.items.size() : 0);
    }

    @Override
    public ScreenComponent getItem(int position) {
        // There is no bounds or null check, so positions must stay below getCount.
        return this.items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final ScreenComponent item = this.items.get(position);

        // A recycled view is reused and only a missing one is inflated, with attachToRoot false
        // because the spinner adds the row itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            convertView = inflater.inflate(R.layout.spinner_dropdown_item_my_slider, parent, false);
        }
        // A new holder is built and findViewById runs on every call, even for recycled rows; the
        // tag is overwritten rather than read back.
        DropDownViewHolder viewHolder = new DropDownViewHolder(convertView);
        convertView.setTag(viewHolder);

        if (item != null) {
            viewHolder.nameText.setText(item.name);
        } else {
            // Null entries show the placeholder text; for example, items [A, null] display "A" and
            // then the placeholder.
            viewHolder.nameText.setText(context.getString(R.string.my_app_slider_spinner_empty));
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ScreenComponent item = this.items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            convertView = inflater.inflate(R.layout.spinner_item_my_slider, parent, false);
        }
        // The closed spinner uses its own layout, but the same id, name, is expected in it.
        ItemViewHolder viewHolder = new ItemViewHolder(convertView);
        convertView.setTag(viewHolder);

        if (item != null) {
            viewHolder.nameText.setText(item.name);
        } else {
            viewHolder.nameText.setText(context.getString(R.string.my_app_slider_spinner_empty));
        }

        return convertView;
    }

    /**
     * Both holders look up a TextView with id name, one in the closed-item layout and one in the
     * dropdown layout.
     */
    public static class ItemViewHolder {
        public final TextView nameText;

        public ItemViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.name);
        }
    }

    public static class DropDownViewHolder {
        public final TextView nameText;

        public DropDownViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.name);
        }
    }

}
