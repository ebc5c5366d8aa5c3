/*
 * Shows shipping couriers as a list of checkboxes. Each row's checked state is read from, and
 * written back into, the ShippingOption at that position. Because the list is kept by reference,
 * the caller's objects hold the user's selections without any extra copy step.
 */
package app.partner.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.partner.PartnerSettingFragment;

import java.util.ArrayList;

import app.model.ShippingOption;

public class PartnerAdapter extends RecyclerView.Adapter {
    Context context;
    private ArrayList<ShippingOption> items;

    public static class PartnerViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        public PartnerViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.expedition_check);

        }
    }
    public PartnerAdapter(Context context, ArrayList<ShippingOption> options, PartnerSettingFragment activity) {
        this.context = context;
        // Plain assignment, so later changes made to this list by the caller show up on the next
        // bind.
        this.items = options;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PartnerViewHolder view = (PartnerViewHolder) holder;
        ShippingOption option = items.get(position);
        view.checkBox.setText(option.courierName);
        // The old listener must be removed first. Otherwise a recycled view that showed option A,
        // rebound to option B with selected false, would fire A's listener on setChecked and
        // wrongly set A.selected to false.
        view.checkBox.setOnCheckedChangeListener(null);
        view.checkBox.setChecked(option.selected);
        // The listener is attached only after the state is set, so binding alone never changes an
        // option.
        view.checkBox.setOnCheckedChangeListener(new PartnerCheckedListener(this, option));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(context)
                .inflate(R.layout.list_partner_expedition, parent, false);
        return new PartnerViewHolder(v);
    }
}
