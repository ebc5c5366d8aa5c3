package app.discount;

import android.view.View;

/**
 * Selects a filter type, stores it as the owner's filterPosition and reloads the discounts for it.
 */
public class DiscountNotifyClickListener implements View.OnClickListener
{
    public final int selectedType;
    public final FilterAdapter owner;

    public DiscountNotifyClickListener(FilterAdapter owner, int selectedType)
    {
        this.owner = owner;
        this.selectedType = selectedType;
    }

    @Override
    public void onClick(View view)
    {
        int typeIndex = selectedType;
        owner.notifyDataSetChanged();
        // filterPosition is set first, and loadDiscounts receives the same value.
        owner.owner.loadDiscounts(owner.owner.filterPosition = typeIndex);
    }
}
