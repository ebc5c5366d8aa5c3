/*
 * Opens the component update screen for the component the preview's renderer is showing. The
 * renderer's ids, layout, type and premium flag are copied into intent extras, along with the
 * session's switch mode. The screen is started for a result with request code 105.
 */
package app.myapp.layout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.controller.DrawerLayoutController;

public class OpenComponentUpdateClickListener implements View.OnClickListener {

    public final MyAppPreviewFragment fragment;

    public OpenComponentUpdateClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only a drawer renderer carries these values, so any other renderer, or a null one, makes
        // the click do nothing.
        if (fragment.layoutRenderer instanceof DrawerLayoutController) {
            Intent componentEditor = new Intent(fragment.context, MyComponentUpdateActivity.class);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((DrawerLayoutController) fragment.layoutRenderer).appId);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((DrawerLayoutController) fragment.layoutRenderer).appViewId);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", ((DrawerLayoutController) fragment.layoutRenderer).appLayout);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", ((DrawerLayoutController) fragment.layoutRenderer).componentId);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.component_type_server", ((DrawerLayoutController) fragment.layoutRenderer).componentTypeServer);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", ((DrawerLayoutController) fragment.layoutRenderer).componentViewId);
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.premium_flag", ((DrawerLayoutController) fragment.layoutRenderer).premiumFlag);
            // The mode comes from the session, not the renderer, so it reflects the current switch
            // setting.
            componentEditor.putExtra("com.welvevex.buataplikasiandroid.selected_mode", fragment.sessionPrefs.getSwitchMode());
            // Starting from the fragment rather than the activity routes code 105 back to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(componentEditor, 105);
        }
    }
}
