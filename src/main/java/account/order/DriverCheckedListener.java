/*
 * Copies a row checkbox's state into Choice.active and shows that row's switch only while the box
 * is checked.
 */
package account.order;

import android.view.View;
import android.widget.CompoundButton;

import app.model.Choice;

public class DriverCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Choice driverType;
    public final DriverTypeAdapter.DriverTypeViewHolder holder;

    /**
     * The adapter argument is not kept. The holder is kept so the visibility change hits the row
     * that fired.
     */
    public DriverCheckedListener(DriverTypeAdapter adapter, Choice driverType, DriverTypeAdapter.DriverTypeViewHolder holder) {
        this.driverType = driverType;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.driverType.active = isChecked;

        if (isChecked) {
            holder.switchActive.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden switch takes no space in the row.
            holder.switchActive.setVisibility(View.GONE);
        }
    }
}
