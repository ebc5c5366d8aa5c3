package app.ui;

public class TabSelectionListener implements j9.d_2.d_3 {
    public final SetTabDialog owner;

    public TabSelectionListener(SetTabDialog owner) {
        this.owner = owner;
    }

    /**
     * Keeps the tab layout, stored selection and tab colours in step when a tab is chosen; the
     * other callbacks do nothing.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        owner.views.tabLayout.x(tab.d, false);
        owner.selectedTab = tab.d;
        owner.updateTabColors();
    }

    @Override
    public void a(j9.d_2.g_2 tab) {
    }

    @Override
    public void c(j9.d_2.g_2 tab) {
    }
}
