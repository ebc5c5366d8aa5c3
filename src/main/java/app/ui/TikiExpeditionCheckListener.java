/*
 * Keeps the TIKI expedition name in the owner's expeditions collection in step with its checkbox.
 * After each change it calls OrderSettingDialog.joinExpeditions on the owner.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class TikiExpeditionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog owner;

    public TikiExpeditionCheckListener(OrderSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.expeditions.add(owner.getString(R.string.expedition_tiki));
        } else {
            // Removal uses the same string resource as the add, so both steps must agree on the
            // name for the entry to be dropped.
            owner.expeditions.remove(owner.getString(R.string.expedition_tiki));
        }

        OrderSettingDialog.joinExpeditions(owner);
    }
}
