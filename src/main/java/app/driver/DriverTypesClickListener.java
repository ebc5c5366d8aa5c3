/*
 * Opens a DriverTypeDialog for the form fragment, shown through the activity's support fragment
 * manager under the tag "driver_types".
 */
package app.driver;

import android.view.View;

import app.ui.DriverTypeDialog;

public class DriverTypesClickListener implements View.OnClickListener {
    public final DriverFormFragment fragment;

    public DriverTypesClickListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DriverTypeDialog driverTypesDialog = new DriverTypeDialog(fragment);
        driverTypesDialog.show(fragment.getActivity().getSupportFragmentManager(), "driver_types");
    }
}
