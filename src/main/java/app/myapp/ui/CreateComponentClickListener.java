/*
 * Starts creating a new component of the chosen type from the add-menu adapter, and a negative
 * componentType does nothing. Otherwise it reads the current app settings from the hosting layout
 * activity and uses the adapter's menuType to choose between the web and mobile component enums.
 * For a non-premium user and an external type it opens the membership pricing screen; otherwise it
 * starts the create activity for a result from the host's current fragment. The web and mobile
 * intents carry the same extras, except the mode value, which only the web path sets.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.util2.ComponentType;
import app.util2.WebComponentType;

public class CreateComponentClickListener implements View.OnClickListener {

    public final AddMenuAdapter holder;
    /**
     * Index into WebComponentType.values() or ComponentType.values(), depending on menuType; any
     * negative value means no type.
     */
    public final int componentType;

    public CreateComponentClickListener(final AddMenuAdapter holder, final int componentType) {
        super();
        this.holder = holder;
        this.componentType = componentType;
    }

    @Override
    public void onClick(View v) {

        // A negative index would throw in the enum lookups below, so it is filtered out here.
        if (componentType > -1) {

            boolean premiumFlag;
            String appUniqueId;
            String appViewUid;

            Context context = holder.context;
            // The host's settings are stored in the adapter's selectedItem; in any other host,
            // selectedItem keeps whatever value it already had.
            if (context instanceof MyAppLayoutActivity) {
                holder.selectedItem = ((MyAppLayoutActivity) context).settings;
            } else if (context instanceof MyWebLayoutActivity) {
                holder.selectedItem = ((MyWebLayoutActivity) context).settings;
            }
            // selected values
            appUniqueId = holder.selectedItem.uniqueId;
            appViewUid = holder.selectedItem.viewUid;
            // These three values come from the settings stored above; menuType 1 then takes the
            // web path and any other value the mobile path.
            premiumFlag = holder.selectedItem.premiumFlag;

            // mobile app component or web site component
            if (holder.menuType == 1) {

                // check for external component in non-premium accounts
                if (WebComponentType.values()[componentType].isExternal && !premiumFlag) {

                    // Reached for an external web component when premiumFlag is false: a toast
                    // explains why and the pricing screen opens, and no component is created.
                    Toast.makeText(holder.context, R.string.need_premium_error, Toast.LENGTH_SHORT).show();
                    Intent intentPremium = new Intent(holder.context, MembershipPricingNewActivity.class);
                    holder.context.startActivity(intentPremium);

                } else {

// website builder component
                    Intent intentCreate = new Intent(holder.context, MyComponentCreateActivity.class);
                    // Extras for the create screen; selected_mode 1 is set only on this web path.
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appUniqueId);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", holder.selectedItem.layout);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.component_type_mobile", componentType);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.premium_flag", premiumFlag);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_mode", 1);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", appViewUid);

                    // The create screen starts, with request code 104, only when the web host's
                    // fragment is its preview fragment, and the menu is dismissed only in that
                    // case.
                    if (holder.context instanceof MyWebLayoutActivity) {
                        Fragment currentFragment = ((MyWebLayoutActivity) holder.context).fragment;
                        if (currentFragment instanceof MyWebLayoutPreviewFragment) {
                            currentFragment.startActivityForResult(intentCreate, 104);
                            holder.menuListener.dismiss();
                        }
                    }
                }
            } else {

                // check for external component in non-premium accounts
                if (ComponentType.values()[componentType].isExternal && !premiumFlag) {

                    // Same premium check as the web path, tested against the mobile component
                    // enum.
                    Toast.makeText(holder.context, R.string.need_premium_error, Toast.LENGTH_SHORT).show();
                    Intent intentPremium = new Intent(holder.context, MembershipPricingNewActivity.class);
                    holder.context.startActivity(intentPremium);

                } else {

// mobile app layout component
                    Intent intentCreate = new Intent(holder.context, MyComponentCreateActivity.class);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appUniqueId);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", holder.selectedItem.layout);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.component_type_mobile", componentType);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.premium_flag", premiumFlag);
                    intentCreate.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", appViewUid);

                    // For the mobile host, both the edit fragment and the preview fragment start
                    // creation with request code 104, but only the preview branch dismisses the
                    // menu.
                    if (holder.context instanceof MyAppLayoutActivity) {
                        Fragment currentFragment = ((MyAppLayoutActivity) holder.context).fragment;
                        if (currentFragment instanceof MyAppLayoutEditFragment) {
                            currentFragment.startActivityForResult(intentCreate, 104);
                        } else if (currentFragment instanceof MyAppPreviewFragment) {
                            currentFragment.startActivityForResult(intentCreate, 104);
                            holder.menuListener.dismiss();
                        }
                    }
                }
            }
        }
    }
}
