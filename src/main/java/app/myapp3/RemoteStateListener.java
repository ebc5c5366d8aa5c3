package app.myapp3;

/**
 * Only b reacts. The other two callbacks are intentionally empty.
 */
public class RemoteStateListener implements j9.d_2.d_3 {
    public final MyAppLayoutFragment2 fragment;

    public RemoteStateListener(MyAppLayoutFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {

    }

    @Override
    public void b(j9.d_2.g_2 tab) {
        // Show the page of the selected tab
        fragment.pager.setCurrentItem(tab.d, false);

        // Update tab color
        fragment.updateTabColors();

        // Refresh the current item
        fragment.refreshCurrentTab();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {

    }
}
