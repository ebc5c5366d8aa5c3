package app.account;

public class AccountHelpPageListener implements j9.d_2.d_3 {

    public final AccountHelpFragment host;

    public AccountHelpPageListener(AccountHelpFragment host) {
        this.host = host;
    }

    @Override
    public void b(j9.d_2.g_2 tab) {
        host.views.pager.x(tab.d, false);
        // Keeps helpIndex in step with the chosen tab, because setupTabs uses it again.
        host.helpIndex = tab.d;
        host.updateTabStyles();
    }

    @Override
    public void a(j9.d_2.g_2 tab) {
        // Not used
    }

    @Override
    public void c(j9.d_2.g_2 tab) {
        // Not used
    }
}
