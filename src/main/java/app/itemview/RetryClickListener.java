/*
 * Retry button handler: it disables the button, runs AppDetailFragment.reload on the fragment,
 * then enables the button again, all within the same click.
 */
package app.itemview;

import android.view.View;

public   class RetryClickListener implements View.OnClickListener {

    public final AppDetailFragment fragment;

    public   RetryClickListener(AppDetailFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onClick(View v) {
       fragment.binding.retryButton.setEnabled(false);
        AppDetailFragment.reload(fragment);
       fragment.binding.retryButton.setEnabled(true);
    }
}
