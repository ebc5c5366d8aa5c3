/*
 * Sends a tap on a CTA grid cell to AppUtils.openContactAction with the adapter's Context and the
 * cell's OptionItem, which decides what action runs.
 */
package app.cart.list;

import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

/**
 * Listener untuk klik CTA icon
 */
public class CtaClickListener implements View.OnClickListener {
    
    public final CtaAdapter adapter;
    public final OptionItem cta;

    public CtaClickListener(CtaAdapter adapter, OptionItem cta) {
        this.adapter = adapter;
        this.cta = cta;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(adapter.context, cta);
    }
}
