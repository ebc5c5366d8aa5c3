/*
 * Opens the component editor for one entry in the menu dialog's list. On a click, and only when
 * the network is connected, it builds an intent that carries the app's ids, layout and premium
 * flag together with the component's ids and category. It starts that intent for a result from the
 * fragment of whichever layout activity hosts the adapter, then dismisses the menu dialog. With no
 * connection the click does nothing.
 */
package app.myapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.util2.AppUtils;
import app.model.ScreenComponent;

public class ComponentEditClickListener implements View.OnClickListener {

    public final MyAppMenuAdapter holder;
    public final ScreenComponent component;

    public ComponentEditClickListener(final MyAppMenuAdapter holder, final ScreenComponent component) {
        super();
        this.holder = holder;
        this.component = component;
    }

    @Override
    public void onClick(View v) {

        // The context is cast to Activity, so the adapter must be created with an activity
        // context.
        if (AppUtils.isNetworkConnected((Activity) holder.context)) {

            Intent intentUpdate = new Intent(holder.context, MyComponentUpdateActivity.class);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", holder.app.uniqueId);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", holder.app.viewUid);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", holder.app.layout);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.component_type_server", component.category);
            intentUpdate.putExtra("com.welvevex.buataplikasiandroid.premium_flag", holder.app.premiumFlag);

            Context context = holder.context;
            // Both hosts use request code 105, which their fragment then receives with the result;
            // in any other host nothing starts, but the dialog is still dismissed.
            if (context instanceof MyAppLayoutActivity) {
                ((MyAppLayoutActivity) context).fragment.startActivityForResult(intentUpdate, 105);
            } else if (context instanceof MyWebLayoutActivity) {
                ((MyWebLayoutActivity) context).fragment.startActivityForResult(intentUpdate, 105);
            }

            holder.menuListener.dismiss();
        }

    }
}
