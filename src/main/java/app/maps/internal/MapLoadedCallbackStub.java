/*
 * Receives the map-loaded signal over Binder and then draws the route for the courier fragment,
 * when both ends of the route are set.
 */
package app.maps.internal;

import android.os.Parcel;

import app.itemview.ItemViewCourierFragment;

public abstract class MapLoadedCallbackStub extends com.google.android.gms.internal.maps.zzb implements com.google.android.gms.maps.internal.zzan {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1: the map has finished loading
        if (code == 1) {
            // This instance must be an x7.p whose n field holds a MapLoadedHolder, and the holder
            // supplies the fragment.
            ItemViewCourierFragment.MapLoadedHolder mapLoadedHolder =
                    (ItemViewCourierFragment.MapLoadedHolder) ((x7.p) this).n;

            ItemViewCourierFragment itemViewCourierFragment = mapLoadedHolder.fragment;

            // All four conditions must hold. If either location is missing or either order flag is
            // false, no route is drawn and the transaction still succeeds.
            if (itemViewCourierFragment.originLocation != null &&
                itemViewCourierFragment.destinationLocation != null &&
                itemViewCourierFragment.order.setOriginFlag &&
                itemViewCourierFragment.order.setDestinationFlag) {
                ItemViewCourierFragment.showRoute(itemViewCourierFragment);
            }

            reply.writeNoException();
            return true;
        }
        return false;
    }
}
