/*
 * Click handler that logs the clicked view's resource entry name to analytics under the fragment's
 * tag, then opens the fragment's storeStatus string with a VIEW intent.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsLogger;

/**
 * Opens the store link held by PlayStoreFragment.
 */
public class LinkClickListener implements View.OnClickListener {

    public final PlayStoreFragment fragment;

    public LinkClickListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), PlayStoreFragment.TAG);

        // Without a stored link, the click is only logged and nothing opens.
        if (fragment.storeStatus != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.storeStatus)));
        }
    }
}
