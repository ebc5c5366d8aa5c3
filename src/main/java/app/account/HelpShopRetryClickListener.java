package app.account;

import android.view.View;

/**
 * Retry runs the same help load again.
 */
public class RetryClickListener3 implements View.OnClickListener {
    public final HelpShopFragment fragment;

    public RetryClickListener3(HelpShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.loadHelpShop();
    }
}
