package app.inbox;

public class TabListener implements j9.d_2.d_3 {
    public final AboutFragment2 parent;

    public TabListener(AboutFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {

    }

    @Override
    public void b(j9.d_2.g_2 tab) {
        // tab.d is used both as the pager index and as selectedTab. The colours are updated after
        // it is stored.
        parent.views.viewPager.x(tab.d, false);
        parent.selectedTab = tab.d;
        parent.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {

    }
}
