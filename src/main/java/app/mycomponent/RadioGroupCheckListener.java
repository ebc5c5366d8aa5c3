/*
 * Switches the segment form fragment's product layout mode when the style radio group changes, and
 * redraws the products if a component is loaded.
 */
package app.mycomponent;

import app.model.ScreenComponent;

import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

public class RadioGroupCheckListener implements RadioGroupPlus.OnCheckedChangeListener {

    public final SegmentFormFragment fragment;

    public RadioGroupCheckListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
        // The grid button selects mode 0; every other checked id selects mode 1.
        if (checkedId == fragment.views.styleGridButton.getId()) {
            fragment.productLayoutMode = 0;
        } else {
            fragment.productLayoutMode = 1;
        }
        ScreenComponent component = fragment.segment.component;
        if (component != null) {
            fragment.showProducts(component);
        }
    }
}
