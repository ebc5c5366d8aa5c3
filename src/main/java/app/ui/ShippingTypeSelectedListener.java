package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ShippingTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog owner;

    public ShippingTypeSelectedListener(AppSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 and 2 show G and H and hide B; every other position, including 0, does the
        // reverse.
        if (position == 1 || position == 2) {
            owner.views.G.setVisibility(View.VISIBLE);
            owner.views.H.setVisibility(View.VISIBLE);
            owner.views.B.setVisibility(View.GONE);
        } else {
            owner.views.G.setVisibility(View.GONE);
            owner.views.H.setVisibility(View.GONE);
            owner.views.B.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With nothing selected, visibility stays as last set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
