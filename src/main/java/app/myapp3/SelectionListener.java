package app.myapp3;

public class SelectionListener implements j9.d_2.d_3 {
    public final MyAppWelbeMexFragment owner;

    public SelectionListener(MyAppWelbeMexFragment owner) {
        this.owner = owner;
    }

    /**
     * currentTab is set before updateTabColors runs. The other two callbacks do nothing.
     */
    @Override
    public void b(j9.d_2.g_2 tab) {
        this.owner.views.pager.x(tab.d, false);
        this.owner.currentTab = tab.d;
        this.owner.updateTabColors();
    }
    @Override
    public void a(j9.d_2.g_2 tab) {
    }
    @Override
    public void c(j9.d_2.g_2 tab) {
    }
}
