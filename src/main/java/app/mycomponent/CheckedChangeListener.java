/*
 * Maps the segment form's radio selection to owner.layoutMode: 0 when the grid-style button is
 * checked, 1 for any other button. It then redraws the product list, but only if a component is
 * already loaded.
 */
package app.mycomponent;

import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

public class CheckedChangeListener implements RadioGroupPlus.OnCheckedChangeListener {

    public final ComponentSegmentFormFragment owner;

    public CheckedChangeListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
        if (checkedId == owner.views.gridStyleButton.getId()) {
            owner.layoutMode = 0;
        } else {
            owner.layoutMode = 1;
        }

        if (owner.component != null) {
            owner.bindProductList(owner.component);
        }
    }

}
