/*
 * On click, logs an analytics event named by the clicked view's resource entry name and the
 * fragment's TAG. It then opens the fragment's store URL when one is set.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsLogger;

public class ClickAnalyticsListener implements View.OnClickListener {

    public final PlayStoreFragment fragment;

    public ClickAnalyticsListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Log the event and redirect to the store URL
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(v.getId()), PlayStoreFragment.TAG);
        // The click is logged even when storeUrl is null; only the redirect is skipped then.
        if (this.fragment.storeUrl!=null)
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.storeUrl)));
    }
}
