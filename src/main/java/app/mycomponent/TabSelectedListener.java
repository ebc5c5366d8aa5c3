package app.mycomponent;

public class TabSelectedListener implements j9.d_2.d_3 {
    public final MyComponentCtaFormFragment2 owner;

    public TabSelectedListener(MyComponentCtaFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(j9.d_2.g_2 tab) {
    }

    /**
     * Jumps to the page without smooth scrolling, then recolors the tabs. The other two callbacks
     * do nothing.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        owner.views.pager.setCurrentItem(tab.d, false);

        owner.updateTabColors();
    }

    @Override
    public void c(j9.d_2.g_2 tab) {
    }
}
