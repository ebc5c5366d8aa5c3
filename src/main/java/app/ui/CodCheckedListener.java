/*
 * When the COD switch changes, shows or hides the COD cost and note layouts and adds or removes
 * the expedition_cod string in the fragment's expeditions collection. It then calls
 * joinExpeditions with the fragment, after the collection has been updated.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

public class CodCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final OrderSettingDialog fragment;

    public CodCheckedListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            fragment.views.codCostLayout.setVisibility(View.VISIBLE);
            fragment.views.codNoteLayout.setVisibility(View.VISIBLE);

            fragment.expeditions.add(fragment.getString(R.string.expedition_cod));
        }
        else {
            // INVISIBLE rather than GONE keeps the hidden layouts' space, so the rest of the form
            // does not move.
            fragment.views.codCostLayout.setVisibility(View.INVISIBLE);
            fragment.views.codNoteLayout.setVisibility(View.INVISIBLE);

            fragment.expeditions.remove(fragment.getString(R.string.expedition_cod));
        }
        OrderSettingDialog.joinExpeditions(fragment);
    }
}
