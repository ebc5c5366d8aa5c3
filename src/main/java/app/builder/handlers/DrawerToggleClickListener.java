/*
 * Toggles the start-side drawer of the preview when the fragment's panel controller is
 * drawer-based; with any other controller type the click is ignored.
 */
package app.builder.handlers;

import android.view.Gravity;
import android.view.View;

import app.controller.DrawerLayoutController;

public class DrawerToggleClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public DrawerToggleClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if(fragment.expandablePanel instanceof DrawerLayoutController) {

            // The open state of the start edge is checked on each click, so a click closes an open
            // drawer and opens a closed one.
            if(!((DrawerLayoutController) fragment.expandablePanel).drawerLayout.isDrawerOpen(Gravity.START)) {
                ((DrawerLayoutController) fragment.expandablePanel).drawerLayout.openDrawer(Gravity.START);

            } else {
                ((DrawerLayoutController) fragment.expandablePanel).drawerLayout.closeDrawer(Gravity.START);
            }
        }

    }
}
