/*
 * Keeps the dialog's expeditions in step with one check box: checking adds the
 * R.string.expedition_sicepat text, unchecking removes that text, and each change then calls
 * OrderSettingDialog.joinExpeditions on the dialog.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class SicepatCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSettingDialog fragment;

    public SicepatCheckListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            fragment.expeditions.add(fragment.getString(R.string.expedition_sicepat));
        } else {
            fragment.expeditions.remove(fragment.getString(R.string.expedition_sicepat));
        }
        OrderSettingDialog.joinExpeditions(fragment);
    }
}
