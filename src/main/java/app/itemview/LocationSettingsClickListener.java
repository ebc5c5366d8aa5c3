/*
 * Dialog button handler that opens the system location source settings. Which button was pressed
 * is ignored, so any button wired to it does the same thing.
 */
package app.itemview;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener  {
    public final ItemViewCourierFragment fragment;

    public LocationSettingsClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
