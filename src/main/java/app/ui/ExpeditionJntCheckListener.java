/*
 * Keeps the OrderSettingDialog's expeditions collection in step with the checkbox for the
 * expedition_jnt string. Checking adds the localized string and unchecking removes it. In both
 * cases joinExpeditions is then called on the dialog.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class ExpeditionJntCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog fragment;

    public ExpeditionJntCheckListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            fragment.expeditions.add(fragment.getString(R.string.expedition_jnt));
        } else {
            fragment.expeditions.remove(fragment.getString(R.string.expedition_jnt));
        }
        OrderSettingDialog.joinExpeditions(fragment);
    }
}
