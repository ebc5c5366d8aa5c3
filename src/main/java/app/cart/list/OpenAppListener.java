/*
 * Click handler with the same steps as OpenAppDetailListener. With allowCart set, it scrolls a
 * hosting AppViewAct to the item's component by viewUid; without it, a warning_button_app toast
 * appears.
 */
package app.cart.list;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import app.model.SectionItem;

public class OpenAppListener implements View.OnClickListener {

    public final CustomAppListAdapter owner;
    public final SectionItem item;

    public OpenAppListener(CustomAppListAdapter owner, SectionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if ((owner.allowCart)) {
            // Only an AppViewAct context can scroll, so with another context an allowed click has
            // no effect.
            if (owner.context instanceof AppViewAct) {
                ((AppViewAct) owner.context).scrollToComponent(item.component.viewUid);
            }
        } else {
            Toast.makeText(owner.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
        }
    }
}
