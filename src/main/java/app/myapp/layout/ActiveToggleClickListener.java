/*
 * Toggles the layout fragment's border setting between 1 and 0 and recolours the border button to
 * match. It then passes the new settings to the adapter of the demo page now on screen. All
 * changes go through the host's shared settings object, so the adapter ends up holding the same
 * settings reference as the host.
 */
package app.myapp.layout;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.model.ScreenViews;
import app.product.ui.CtaHelper;

public class ActiveToggleClickListener implements View.OnClickListener {
    public final LayoutFragment host;
    public ActiveToggleClickListener(LayoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {

        // Only 1 flips to 0; 0, and any other value, becomes 1.
        if (host.settings.borderType == 1)
        { host.settings.borderType = 0; }
        else { host.settings.borderType = 1;
        }

        // The colour is chosen after the flip, so it always shows the new state.
        if (host.settings.borderType == 1) {
            CtaHelper.setButtonColor(host,
                    R.color.my_app_layout_active,
                    host.views.borderButton);
        } else {
            CtaHelper.setButtonColor(host,
                    R.color.my_app_layout_inactive,
                    host.views.borderButton);
        }

        int position = host.views.demoPager.getCurrentItem();
        // A page that has not been bound yet has a null slot, so only the button changes.
        if (host.demoAdapter.pageBindings[position] != null) {
            ScreenViews screenViews = null;
            // Layout codes 5 and 7 use the card adapter and 8 and 9 the item adapter; every other
            // code refreshes no adapter here.
            switch (host.settings.layout) {
                case 5:
                case 7:
                    screenViews = host.demoAdapter.pageBindings[position].getScreenViews();
                    if (screenViews != null) {
                        if (screenViews.cardAdapter != null) {
                            // The adapter is given the host's settings reference first, so the
                            // rebind triggered by notifyDataSetChanged reads the new border value.
                            screenViews.cardAdapter.appSettings = host.settings;
                            screenViews.cardAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 8:
                case 9:
                    screenViews = host.demoAdapter.pageBindings[position].getScreenViews();
                    if (screenViews != null) {
                        if (screenViews.itemAdapter != null) {
                            screenViews.itemAdapter.page = host.settings;
                            screenViews.itemAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 4:
                case 6:
                    host.demoAdapter.pageBindings[position].getScreenViews();
                    break;
            }
        }

    }

}
