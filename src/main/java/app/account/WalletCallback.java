package app.account;

/**
 * Tab callback for AccountSettingFragment; only b reacts, and a and c do nothing.
 */
public class WalletCallback implements j9.d_2.d_3 {
    public final AccountSettingFragment fragment;

    public WalletCallback(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {
    }

    @Override
    public void b(j9.d_2.g_2 tab) {
        // Show the page of the chosen tab and remember its index
        fragment.viewHolder.pager.x(tab.d, false);
        // Records the chosen index before updateTabColors runs.
        fragment.selectedTab = tab.d;
        fragment.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {
    }
}
