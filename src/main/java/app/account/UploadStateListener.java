package app.account;

public class UploadStateListener implements j9.d_2.d_3 {
    public final ActivityListFragment owner;

    public UploadStateListener(ActivityListFragment owner) {
        this.owner = owner;
    }

    @Override public void a(j9.d_2.g_2 tab) {

    }

    /**
     * The position is stored before restyling and refreshing, and those two steps run in this
     * order.
     */
    @Override public void b(j9.d_2.g_2 tab) {
        this.owner.views.pager.x(tab.d, false);
        this.owner.selectedPosition = tab.d;
        this.owner.updateTabStyles();
        this.owner.refreshCurrentTab();
    }

    @Override public void c(j9.d_2.g_2 tab) {

    }
}
