package app.myapp3;

/**
 * Only b reacts. It records result.d as the purchased product and then notifies the owner. a and c
 * do nothing.
 */
public class DownloadListener2 implements j9.d_2.d_3 {
    public final ErrorLogFragment owner;

    public DownloadListener2(ErrorLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void b(j9.d_2.g_2 result) {
        BillingHelper billingHelper = owner.billingHelper;
        // The inventory is updated before onPurchased runs, so the owner already sees the new
        // state.
        billingHelper.inventory.x(result.d, false);
        owner.productId = result.d;
        owner.onPurchased();
    }

    @Override
    public void a(j9.d_2.g_2 result) {
    }

    @Override
    public void c(j9.d_2.g_2 result) {
    }
}
