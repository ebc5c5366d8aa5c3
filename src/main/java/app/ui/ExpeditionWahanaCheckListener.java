/*
 * Keeps the Wahana expedition name in the order setting dialog's expeditions collection in step
 * with its checkbox, then has the dialog rejoin the collection.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class ExpeditionWahanaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog owner;

    public ExpeditionWahanaCheckListener(OrderSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.expeditions.add(owner.getString(R.string.expedition_wahana));
        } else {
            // Add and remove use the same localized resource string, so an unchecked box removes
            // the exact entry that checking it added.
            owner.expeditions.remove(owner.getString(R.string.expedition_wahana));
        }

        OrderSettingDialog.joinExpeditions(owner);
    }
}
