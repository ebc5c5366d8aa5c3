/*
 * Click listener for the help screen's retry control; it ignores the clicked view and calls
 * loadHelpShop on the fragment.
 */
package app.account;

import android.view.View;

/**
 * Retry runs the same help load again.
 */
public class HelpShopRetryClickListener implements View.OnClickListener {
    public final HelpShopFragment fragment;

    public HelpShopRetryClickListener(HelpShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.loadHelpShop();
    }
}
