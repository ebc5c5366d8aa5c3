/*
 * Forwards a click to AppUtils.openContactAction, using the Context held by the given
 * CtaIconAdapter and the OptionItem captured at construction.
 */
package app.cart.list;

import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

/**
 * Listener untuk klik item (contact action)
 */
public class ItemClickListener implements View.OnClickListener {
    
    public final CtaIconAdapter adapter;
    public final OptionItem item;

    public ItemClickListener(CtaIconAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(adapter.context, item);
    }
}
