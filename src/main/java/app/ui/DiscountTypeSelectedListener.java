/*
 * Reacts to the discount type spinner: it relabels the value field with the chosen type's name and
 * shows the maximum price label and input only for position 1.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class DiscountTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DiscountEditDialog fragment;

    public DiscountTypeSelectedListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the discount_type string array directly, so the spinner must list
        // that array in the same order; for example, position 1 puts the array's second entry into
        // discount_value_format.
        this.fragment.holder.valueLabel.setText(String.format(
                this.fragment.getString(R.string.discount_value_format),
                this.fragment.getResources().getStringArray(R.array.discount_type)[position]
        ));

        // extra fields are shown only for the second discount type
        if (position == 1) {
            this.fragment.holder.maxPriceLabel.setVisibility(View.VISIBLE);
            this.fragment.holder.maxPriceLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.holder.maxPriceLabel.setVisibility(View.GONE);
            this.fragment.holder.maxPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the selection leaves the label text and visibility as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
