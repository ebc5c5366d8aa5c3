/*
 * Opens the contact action for one option when a grid-space cell is tapped, using the adapter's
 * context and the option captured when the cell was bound.
 */
package app.cart.list;

import app.util2.AppUtils;
import app.model.OptionItem;

import android.view.View;

public class CtaItemClickListener implements View.OnClickListener {
    public final CtaGridSpaceAdapter adapter;
    public final OptionItem item;

    public CtaItemClickListener(CtaGridSpaceAdapter adapter, OptionItem item) {
        this.adapter   = adapter;
        this.item       = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(adapter.context, item);
    }
}
