/*
 * Opens the preview's start-edge drawer when clicked, or closes it if it is already open.
 */
package app.myapp.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import app.controller.DrawerLayoutController;

public class DrawerToggleClickListener implements View.OnClickListener {

    private final MyAppPreviewFragment fragment;

    public DrawerToggleClickListener(@NonNull MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only a DrawerLayoutController renderer has a drawer; for any other renderer the click
        // does nothing.
        if (fragment.layoutRenderer instanceof DrawerLayoutController) {
            if (!((DrawerLayoutController) fragment.layoutRenderer).drawerLayout.isDrawerOpen(
                    GravityCompat.START)) {
                ((DrawerLayoutController) fragment.layoutRenderer).drawerLayout.openDrawer(
                        GravityCompat.START);
            } else {
                ((DrawerLayoutController) fragment.layoutRenderer).drawerLayout.closeDrawer(
                        GravityCompat.START);
            }
        }
    }
}
