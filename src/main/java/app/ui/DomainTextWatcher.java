/*
 * Text watcher that resets the domain sheet after every edit. It hides the previous check result,
 * disables and greys the buy button, clears the discount flag and redraws the price label.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class DomainTextWatcher implements TextWatcher {
    public final CheckDomainDialog domainViews;

    public DomainTextWatcher(CheckDomainDialog domainViews) {
        this.domainViews = domainViews;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        domainViews.domainViews.domainStatus.setVisibility(View.INVISIBLE);
        domainViews.domainViews.continueBuyButton.setEnabled(false);
        domainViews.domainViews.continueBuyLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(domainViews.context, R.color.check_domain_button_disable));
        // Cleared before refreshButtonPrice runs, so a discounted label falls back to the
        // non-active text.
        domainViews.discountActive = false;
        domainViews.refreshButtonPrice();
    }

    /**
     * The before and on-change callbacks do nothing; all work happens once the edit is applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
