package app.account;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Positive button of the address dialog. It asks for location permission, or requests the location
 * at once when permission is already held.
 */
public class LocationPermissionDialogListener implements DialogInterface.OnClickListener
{
    public final AddressResponseListener addressFragment;

    public LocationPermissionDialogListener(AddressResponseListener fragment)
    {
        this.addressFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        int accessFineLocation = ContextCompat.checkSelfPermission(addressFragment.settingFragment.getContext(), ACCESS_FINE_LOCATION);
        int accessCoarseLocation = ContextCompat.checkSelfPermission(addressFragment.settingFragment.getContext(), ACCESS_COARSE_LOCATION);

        // Check whether neither location permission is granted
        if (accessFineLocation != PackageManager.PERMISSION_GRANTED && accessCoarseLocation != PackageManager.PERMISSION_GRANTED)
        {
            // Request all location permissions required by this app.
            String[] permissions = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
            // Both permissions are requested together. The result returns to the fragment's
            // onRequestPermissionsResult under request code 650.
            addressFragment.settingFragment.requestPermissions(permissions, 650);
        }
        else
        {
            // At least one location permission is granted
            // Either permission is enough to go on, so a coarse-only grant also reaches
            // requestLocation.
            addressFragment.settingFragment.requestLocation(0);
        }
    }
}
