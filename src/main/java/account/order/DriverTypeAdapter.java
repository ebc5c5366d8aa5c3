/*
 * Lists driver types as rows that hold a checkbox bound to Choice.active and a switch bound to
 * Choice.visible. The two listeners write user changes straight into the shared Choice objects of
 * driverTypes. The switch is shown only while the checkbox is checked, both when a row is bound
 * and when the box is toggled.
 */
package account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.Choice;

public class DriverTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Owned by the caller; the listeners mutate these Choice objects in place, so the caller reads
     * user choices from this same list.
     */
    public final ArrayList<Choice> driverTypes;

    public DriverTypeAdapter(Context context, ArrayList<Choice> driverTypes) {
        this.context = context;
        this.driverTypes = driverTypes;
        context.getSharedPreferences("jugglejack", Context.MODE_PRIVATE).edit();
    }

    @Override
    public int getItemCount() {
        return driverTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DriverTypeViewHolder holder = (DriverTypeViewHolder) viewHolder;
        final Choice driverType = driverTypes.get(position);

        // Rows whose Choice or label is null are not bound here.
        if (driverType != null) {
            if (driverType.label != null) {
                holder.checkBox.setText(driverType.label);
                // Listeners are detached before setChecked so that setting a recycled row's state
                // does not fire the previous Choice's listener and overwrite that Choice with this
                // row's values.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.switchActive.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(driverType.active);
                holder.switchActive.setChecked(driverType.visible);
                holder.checkBox.setOnCheckedChangeListener(new DriverCheckedListener(this, driverType, holder));
                holder.switchActive.setOnCheckedChangeListener(new DriverSwitchListener(this, driverType));

                // Reads the box after setChecked, so the switch's visibility matches active in the
                // same way DriverCheckedListener sets it on a toggle.
                if (holder.checkBox.isChecked()) {
                    holder.switchActive.setVisibility(View.VISIBLE);
                } else {
                    holder.switchActive.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowView;
        rowView = LayoutInflater.from(context).inflate(R.layout.list_account_driver_type, viewGroup, false);
        return new DriverTypeViewHolder(rowView);
    }

    /**
     * Looks up the checkbox and switch once per inflated row so binds skip findViewById.
     */
    public static class DriverTypeViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;
        public final Switch switchActive;

        public DriverTypeViewHolder(View viewItem) {
            super(viewItem);
            checkBox = viewItem.findViewById(R.id.check);
            switchActive = viewItem.findViewById(R.id.switch_active);
        }
    }
}
