/*
 * Logs the tap under the clicked view's resource entry name, then opens a fixed blog page through
 * an ACTION_VIEW intent.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.analytics.AnalyticsLogger;

public class BlogClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BlogClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getResourceEntryName needs a view id defined in resources; a view without one makes
        // Resources throw.
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://studio.example/blog/1")));
    }
}
