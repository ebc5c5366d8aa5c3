package app.mycomponent;

/**
 * Keeps the pager and tab colours in step with tab selection.
 */
public class ItemSelectionListener implements j9.d_2.d_3 {

    public final MapFormFragment owner;

    public ItemSelectionListener(MapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {

    }

    /**
     * Only this callback reacts; a and c do nothing.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        owner.views.pager.x(tab.d, false);
        owner.selectedTab = tab.d;
        owner.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {

    }
}
