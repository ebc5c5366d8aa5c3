/*
 * Cycles the list fragment's grid column count on each click, updates the counter button's text
 * and re-renders the list.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

public class StyleCycleClickListener implements View.OnClickListener {

    public final MyComponentListItemsFragment owner;

    public StyleCycleClickListener(MyComponentListItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.gridColumns++;

        // wrap back to 1 once the maximum for the current mode is exceeded
        if (this.owner.getActivity() instanceof MyComponentUpdateActivity) {
            // Mode 1 cycles 1, 2, 3 and back to 1; any other mode runs up to 8, so a click at 8
            // gives 1. Outside the update activity no wrap applies and the count keeps rising.
            if (((MyComponentUpdateActivity) this.owner.getActivity()).mode == 1) {
                if (this.owner.gridColumns > 3) {
                    this.owner.gridColumns = 1;
                }
            } else {
                if (this.owner.gridColumns > 8) {
                    this.owner.gridColumns = 1;
                }
            }
        }

        this.owner.views.colNumButton.setText(String.valueOf(this.owner.gridColumns));

        this.owner.renderList();
    }
}
