/*
 * Responds to the edit form's type spinner by rewriting the value hint for the selected type and
 * showing the max price field for only one type.
 */
package discount;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class EditTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DiscountEditFormFragment fragment;

    public EditTypeSelectedListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes discount_type, so the hint is the format filled with the entry at the
        // selected position.
        fragment.views.valueLayout.setHint(String.format(fragment.getString(R.string.discount_value_format), fragment.getResources().getStringArray(R.array.discount_type)[position]));
        // Selecting index 1 shows maxPriceLayout; index 0 or 2 hides it with GONE, which also
        // removes its space from the layout.
        if (position == 1) {
            fragment.views.maxPriceLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.maxPriceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
