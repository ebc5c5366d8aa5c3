/*
 * Adds the JNE expedition string to the order-setting dialog's expeditions when the box is checked
 * and removes it when unchecked, then calls joinExpeditions on the dialog.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class ExpeditionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final OrderSettingDialog fragment;

    public ExpeditionCheckListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean onChecked) {
        if (onChecked) {
            // The same localized resource string is added and removed, so removal matches exactly
            // what was added.
            fragment.expeditions.add(fragment.getString(R.string.expedition_jne));
        } else {
            fragment.expeditions.remove(fragment.getString(R.string.expedition_jne));
        }
        OrderSettingDialog.joinExpeditions(fragment);
    }
}
