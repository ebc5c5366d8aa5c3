package app.home;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Logs the tap, then reloads. The dashboard and notification requests follow from the home
        // response.
        c0.e.b(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        // Reload home data
        fragment.loadHomeData();
    }
}
