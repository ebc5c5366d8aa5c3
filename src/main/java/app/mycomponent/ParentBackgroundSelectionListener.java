package app.mycomponent;

public class ParentBackgroundSelectionListener implements j9.d_2.d_3 {

    public final MyMapFormFragment2Parent parent;

    public ParentBackgroundSelectionListener(MyMapFormFragment2Parent componentFragment) {
        parent = componentFragment;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {

    }

    /**
     * Shows the page at the tab's index d and records that index in selectedTab before the tab
     * colours are refreshed.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        parent.views.viewPager.x(tab.d, false);
        parent.selectedTab = tab.d;

        parent.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {

    }

}
