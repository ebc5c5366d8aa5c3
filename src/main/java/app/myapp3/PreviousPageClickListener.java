/*
 * On click, moves the splash demo pager back one page, for example from page 2 to page 1.
 */
package app.myapp3;

import android.view.View;

public class PreviousPageClickListener implements View.OnClickListener {

    public final MyAppSplashFragment pager;

    public PreviousPageClickListener(MyAppSplashFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // Change the current page
        this.pager.views.demoPager.setCurrentItem(this.pager.views.demoPager.getCurrentItem()-1);
    }
}
