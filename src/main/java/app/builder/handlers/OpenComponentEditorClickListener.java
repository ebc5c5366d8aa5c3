/*
 * Launches the component update screen for the component held by a drawer-based panel controller.
 * It passes that component's identifiers and flags as intent extras, plus the session's switch
 * mode. The fragment receives the result in onActivityResult under request code 105.
 */
package app.builder.handlers;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.controller.DrawerLayoutController;

public class OpenComponentEditorClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public OpenComponentEditorClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Only a DrawerLayoutController carries the component ids; with any other controller the
        // click does nothing.
        if(fragment.expandablePanel instanceof DrawerLayoutController) {
            // fragment.c serves as the Context for this explicit intent.
            Intent intent = new Intent(fragment.c, MyComponentUpdateActivity.class);
            // Extra keys are plain strings that the receiving activity reads by the same name, so
            // renaming one here without the other loses that value.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((DrawerLayoutController) fragment.expandablePanel).appId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((DrawerLayoutController) fragment.expandablePanel).appViewId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", ((DrawerLayoutController) fragment.expandablePanel).appLayout);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", ((DrawerLayoutController) fragment.expandablePanel).componentId);
            intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", ((DrawerLayoutController) fragment.expandablePanel).componentTypeServer);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", ((DrawerLayoutController) fragment.expandablePanel).componentViewId);
            intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", ((DrawerLayoutController) fragment.expandablePanel).premiumFlag);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", fragment.session.getSwitchMode());

            fragment.startActivityForResult(intent, 105);
        }
    }
}
