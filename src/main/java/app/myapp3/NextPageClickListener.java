/*
 * Moves the splash fragment's demo pager one page forward on each tap, counting from whatever page
 * is current.
 */
package app.myapp3;

import android.view.View;

public class NextPageClickListener implements View.OnClickListener {

    public final MyAppSplashFragment host;

    public NextPageClickListener(MyAppSplashFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.views.demoPager.setCurrentItem(host.views.demoPager.getCurrentItem() + 1);
    }
}
