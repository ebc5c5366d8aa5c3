package app.inbox;

public class TabSelectListener implements j9.d_2.d_3 {
    public final NotificationFragment2 fragment;

    public TabSelectListener(NotificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public void a(j9.d_2.g_2 tab) { }
    @Override public void c(j9.d_2.g_2 tab) { }

    /**
     * On selection, passes tab.d to the pager and then restyles every tab.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        fragment.viewPager.x(tab.d, false);
        fragment.updateTabStyles();
    }
}
