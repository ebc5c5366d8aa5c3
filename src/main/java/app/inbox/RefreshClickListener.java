package app.inbox;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final AboutFragment2 parent;

    public RefreshClickListener(AboutFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Retry rebuilds the tabs from scratch through setupTabs.
        parent.setupTabs();
    }
}
