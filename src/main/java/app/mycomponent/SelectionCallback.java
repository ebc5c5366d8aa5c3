package app.mycomponent;

public class SelectionCallback implements j9.d_2.d_3 {
    
    public final MyComponentCtaFragment host;
    
    public SelectionCallback(MyComponentCtaFragment host) {
        this.host = host;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {

    }

    /**
     * Stores tab.d as initialTab before recolouring, so updateTabColors sees the new tab.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        host.holder.viewPager.x(tab.d, false);
        host.initialTab = tab.d;
        host.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {

    }
}
