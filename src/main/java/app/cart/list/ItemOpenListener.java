/*
 * Click handler that passes its option item and the detail adapter's context to
 * AppUtils.openContactAction, keeping no state beyond the two references it is given.
 */
package app.cart.list;

import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

public class ItemOpenListener implements View.OnClickListener {

    public final CtaListDetailAdapter adapter;
    public final OptionItem item;

    public ItemOpenListener(CtaListDetailAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openContactAction(adapter.context, item);
    }
}
