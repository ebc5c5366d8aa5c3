/*
 * Updates the discount value label when a discount type is chosen, and shows the max price fields
 * only for position 1.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class DiscountTypeSelectListener implements AdapterView.OnItemSelectedListener{
    public final DiscountFormDialog owner;

    public DiscountTypeSelectListener(DiscountFormDialog owner){
        this.owner = owner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label takes the discount_type array entry at the same position, so that array must
        // be ordered like the spinner's items.
        owner.views.valueLabel.setText(String.format(owner.getString(R.string.discount_value_format), owner.getResources().getStringArray(R.array.discount_type)[position]));
        // Position 1 shows the max price input and its label; every other position hides both with
        // GONE, so they take no space.
        if (position == 1) {
            owner.views.maxPriceLayout.setVisibility(View.VISIBLE);
            owner.views.maxPriceLabel.setVisibility(View.VISIBLE);
        } else {
            owner.views.maxPriceLayout.setVisibility(View.GONE);
            owner.views.maxPriceLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
