package app.mylist3;

import android.view.View;

/**
 * Shows the product name and description fields only while the aggregate-services checkbox is
 * checked. GONE hides them so they take no space.
 */
public class ToggleVisibilityClickListener2 implements View.OnClickListener {
    public final MyListServiceFragment2 owner;

    public ToggleVisibilityClickListener2(MyListServiceFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.viewHolder.aggregateServicesCheckbox.isChecked()) {
            owner.viewHolder.productNameLayout.setVisibility(View.VISIBLE);
            owner.viewHolder.productDescriptionLayout.setVisibility(View.VISIBLE);
        } else {
            owner.viewHolder.productNameLayout.setVisibility(View.GONE);
            owner.viewHolder.productDescriptionLayout.setVisibility(View.GONE);
        }
    }
}
