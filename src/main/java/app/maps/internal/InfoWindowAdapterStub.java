/*
 * Answers info-window requests for map markers over Binder with a wrapped view. On transaction 1
 * it reads the marker's unwrapped object as a UserProfile. It writes the profile's name, model and
 * licence plate into three text views of the markerView held by
 * ItemViewCourierFragment.DriverInfoWindow and returns that view. If there is no profile, it
 * returns a null view. Transaction 2 reads the marker but always answers with a null view.
 */
package app.maps.internal;

import com.google.android.gms.maps.GoogleMap;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

import app.itemview.ItemViewCourierFragment;
import app.model.UserProfile;

public abstract class InfoWindowAdapterStub extends com.google.android.gms.internal.maps.zzb implements com.google.android.gms.maps.internal.zzi {
    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1 fills in the driver view for the marker, transaction 2 always answers with no view
        if (code == 1) {
            com.google.android.gms.internal.maps.zzx iMarkerDelegate = com.google.android.gms.internal.maps.zzw.zzb(data.readStrongBinder());
            // This instance must also be an x7.o_2 whose n field holds a DriverInfoWindow, or the
            // casts here and below throw.
            GoogleMap.a_2 infoWindowAdapter = ((x7.o_2) this).n;
            Objects.requireNonNull(iMarkerDelegate, "null reference");
            ItemViewCourierFragment.DriverInfoWindow driverInfoWindow = (ItemViewCourierFragment.DriverInfoWindow) infoWindowAdapter;
            Objects.requireNonNull(driverInfoWindow);
            Object markerTag;
            try {
                markerTag = com.google.android.gms.dynamic.ObjectWrapper.unwrap(iMarkerDelegate.zzh());
            } catch (RemoteException e) {
                // zza declares no checked exceptions, so a RemoteException is rethrown unchecked
                // as RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            }
            // The unwrapped object must be a UserProfile or null, and null skips the view setup
            // below.
            UserProfile userProfile = (UserProfile) markerTag;
            View infoWindowView = null;

            if (userProfile != null) {
                TextView driverNameTextView = (TextView) driverInfoWindow.markerView.findViewById(R.id.driver_name);
                TextView driverModelTextView = (TextView) driverInfoWindow.markerView.findViewById(R.id.driver_model);
                TextView driverLicensePlateTextView = (TextView) driverInfoWindow.markerView.findViewById(R.id.driver_license_plate);

                driverNameTextView.setText(userProfile.name);
                driverModelTextView.setText(userProfile.driverModel);
                driverLicensePlateTextView.setText(userProfile.driverLicensePlate);
                // The same markerView is refilled on every call, so it shows only the profile of
                // the most recent marker asked for.
                infoWindowView = driverInfoWindow.markerView;
            }

            // The no-exception header must come before the result, since the caller reads the
            // header first.
            reply.writeNoException();
            com.google.android.gms.internal.maps.zzc.zzf(reply, com.google.android.gms.dynamic.ObjectWrapper.wrap(infoWindowView));
            return true;
        } else if (code == 2) {
            com.google.android.gms.internal.maps.zzx iMarkerDelegate = com.google.android.gms.internal.maps.zzw.zzb(data.readStrongBinder());
            GoogleMap.a_2 infoWindowAdapter = ((x7.o_2) this).n;
            Objects.requireNonNull(iMarkerDelegate, "null reference");
            Objects.requireNonNull(infoWindowAdapter);

            reply.writeNoException();
            com.google.android.gms.internal.maps.zzc.zzf(reply, com.google.android.gms.dynamic.ObjectWrapper.wrap(null));
            return true;
        }
        return false;
    }
}
