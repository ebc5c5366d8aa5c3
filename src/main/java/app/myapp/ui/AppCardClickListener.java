/*
 * Row click handler for the call-to-action list: a tap passes the adapter's context and the row's
 * option item to AppUtils.openContactAction.
 */
package app.myapp.ui;

import android.view.View;

import app.model.OptionItem;
import app.util2.AppUtils;

public class AppCardClickListener implements View.OnClickListener {
    public final CtaListAdapter adapter;
    public final OptionItem item;

    public AppCardClickListener(final CtaListAdapter adapter, final OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openContactAction(this.adapter.context, this.item);
    }

}
