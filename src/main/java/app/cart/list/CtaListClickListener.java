/*
 * Opens the contact action for one option when a list row is tapped, using the adapter's context
 * and the option captured when the row was bound.
 */
package app.cart.list;

import app.model.OptionItem;
import app.util2.AppUtils;

import android.view.View;

public class CtaListClickListener implements View.OnClickListener {
    public final CtaListAdapter adapter;
    public final OptionItem item;

    public CtaListClickListener(CtaListAdapter adapter, OptionItem item) {
        this.adapter   = adapter;
        this.item       = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(adapter.context, item);
    }
}
