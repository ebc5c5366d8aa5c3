package app.mycomponent;

/**
 * Only b reacts: it moves the pager and selectedTab to the same result.d, then refreshes tab
 * colors. a and c do nothing.
 */
public class MapSelectionListener implements j9.d_2.d_3 {
    public final MyComponentListFragment2 host;
    public MapSelectionListener(MyComponentListFragment2 host) {
        this.host = host;
    }

    @Override
    public void b(j9.d_2.g_2 result) {
        host.views.viewPager.x(result.d,false);
        host.selectedTab = result.d;
        host.updateTabColors();
    }

    @Override
    public void a(j9.d_2.g_2 result) {

    }

    @Override
    public void c(j9.d_2.g_2 result) {

    }
}
