/*
 * Click handler that only forwards the click to the owning courier form's togglePriceFields.
 */
package app.mylist3;

import android.view.View;

public class PriceFieldsToggleClickListener implements View.OnClickListener {
    public final CourierListFormFragment owner;

    public PriceFieldsToggleClickListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.togglePriceFields();
    }
}
