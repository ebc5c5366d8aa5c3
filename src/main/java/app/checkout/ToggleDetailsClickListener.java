/*
 * Toggles the fragment's details panel. A visible content view is collapsed and the arrow points
 * down; an invisible or gone one is expanded and the arrow points up. Visibility is read again on
 * every click, so the arrow always follows the panel's current state.
 */
package app.checkout;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleDetailsClickListener implements View.OnClickListener {
    public final CompletePaymentFragment fragment;

    public ToggleDetailsClickListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.views.content.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(this.fragment.views.content);
            this.fragment.views.arrow.setImageResource(R.drawable.ic_arrow_down_primary);
        } else {
            AppUtils.expand(this.fragment.views.content);
            this.fragment.views.arrow.setImageResource(R.drawable.ic_arrow_up_primary);
        }

    }
}
