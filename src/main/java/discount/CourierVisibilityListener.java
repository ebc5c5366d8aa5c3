/*
 * Shows or hides the type checkbox from a spinner selection: positions 0 to 4 show it and any
 * higher position hides it.
 */
package discount;

import android.view.View;
import android.widget.AdapterView;

public class CourierVisibilityListener implements AdapterView.OnItemSelectedListener {
    private final DiscountFormFragment fragment;

    public CourierVisibilityListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // The two tests reduce to pos >= 5. For example, pos 4 fails pos != 4 and stays visible,
        // while pos 5 hides the checkbox.
        if (pos > 3 && pos != 4) {
            fragment.views.typeCheckBox.setVisibility(View.GONE);
        } else {
            fragment.views.typeCheckBox.setVisibility(View.VISIBLE);
        }
    }
}
