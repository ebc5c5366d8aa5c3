package app.myapp3;

import android.view.View;

public class PreviousPageClickListener implements View.OnClickListener {

    public final MyAppPagerFragment pager;

    public PreviousPageClickListener(MyAppPagerFragment pager) {
        this.pager = pager;
    }

    /**
     * Moves relative to the page shown at click time, one step back.
     */
    @Override
    public void onClick(View v) {
        // Change the current page
        this.pager.views.pager.setCurrentItem(this.pager.views.pager.getCurrentItem()-1);
    }
}
