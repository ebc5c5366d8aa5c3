package app.myapp3;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected reacts. It records result.getPosition() as the purchased product and then notifies the owner. The other
 * two do nothing.
 */
public class DownloadListener2 implements TabLayout.OnTabSelectedListener {
    public final ErrorLogFragment owner;

    public DownloadListener2(ErrorLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab result) {
        BillingHelper billingHelper = owner.billingHelper;
        // The inventory is updated before onPurchased runs, so the owner already sees the new
        // state.
        billingHelper.inventory.x(result.getPosition(), false);
        owner.productId = result.getPosition();
        owner.onPurchased();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab result) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab result) {
    }
}
