package app.inbox;

/**
 * Keeps the pager, the remembered initial tab and the tab colours in step with the tab layout.
 */
public class SearchTabListener implements j9.d_2.d_3 {

    public final SearchFragment fragment;

    public SearchTabListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    // Tab selected: move the pager to it, remember it and recolor the tabs
    @Override
    public void b(j9.d_2.g_2 tab) {
        this.fragment.views.pager.x(tab.d, false);
        this.fragment.initialTab = tab.d;
        this.fragment.updateTabColors();
    }

    @Override
    public void a(j9.d_2.g_2 tab) {
    }

    @Override
    public void c(j9.d_2.g_2 tab) {
    }
}
