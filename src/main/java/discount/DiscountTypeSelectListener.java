/*
 * Adapts the form to the chosen discount type: the value field's hint names the type, and the max
 * price field appears for a single position only.
 */
package discount;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class DiscountTypeSelectListener implements AdapterView.OnItemSelectedListener {
    private final DiscountFormFragment fragment;

    public DiscountTypeSelectListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * discount_type needs an entry for every spinner position, or the lookup throws
     * ArrayIndexOutOfBoundsException. The picked entry fills the placeholder in
     * discount_value_format.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // change the value label based on type selection
        fragment.views.valueLayout.setHint(String.format(fragment.getString(R.string.discount_value_format),
                fragment.getResources().getStringArray(R.array.discount_type)[pos]));

        // Only position 1 shows maxPriceLayout; every other position removes it from the layout.
        if (pos == 1) {
            fragment.views.maxPriceLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.maxPriceLayout.setVisibility(View.GONE);
        }
    }
}
