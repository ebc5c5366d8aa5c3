/*
 * Handles info-window clicks that arrive over Binder by opening MessageConversationActivity for
 * the clicked marker. The listener held by this object is cast to BasicClickListener, and its host
 * fragment supplies the session, the context and the order. When the session is logged in, the
 * marker's unwrapped object is read as a UserProfile and its viewUid becomes the message
 * recipient. Otherwise a not_login_error toast is shown and no activity starts. Either way the
 * reply carries only the no-exception header.
 */
package app.maps.internal;

import com.google.android.gms.maps.GoogleMap;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import java.util.Objects;

import app.itemview.BasicClickListener;
import app.model.UserProfile;

public abstract class InfoWindowClickListenerStub extends com.google.android.gms.internal.maps.zzb implements com.google.android.gms.maps.internal.zzad {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1: the info window of a marker was clicked
        if (code == 1) {
            com.google.android.gms.internal.maps.zzx iMarkerDelegate = com.google.android.gms.internal.maps.zzw.zzb(data.readStrongBinder());
            // This instance must be an x7.n_2 whose n field holds a BasicClickListener, otherwise
            // the cast below throws.
            GoogleMap.c_2 onInfoWindowClickListener = ((x7.n_2) this).n;
            Objects.requireNonNull(iMarkerDelegate, "null reference");

            BasicClickListener basicClickListener = (BasicClickListener) onInfoWindowClickListener;

            if (basicClickListener.host.fragment.session.isLoggedIn()) {
                // The marker object is read only after the login check, so a logged-out click
                // makes no zzh call at all.
                Object markerTag;
                try {
                    markerTag = com.google.android.gms.dynamic.ObjectWrapper.unwrap(iMarkerDelegate.zzh());
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UserProfile userProfile = (UserProfile) markerTag;
                Intent messageConversationIntent = new Intent(basicClickListener.host.fragment.getContext(), MessageConversationActivity.class);

                // For the order's owner, the sender id is order.appViewUid with from_type 1. For
                // anyone else only from_type 2 is set, and no sender id extra is added.
                if (basicClickListener.host.fragment.order.isOwner) {
                    messageConversationIntent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_message_from_view_id",
                            basicClickListener.host.fragment.order.appViewUid);
                    messageConversationIntent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_message_from_type",
                            1);
                } else {
                    messageConversationIntent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_message_from_type",
                            2);
                }

                // The recipient extras are set in both branches: the profile's viewUid, with
                // to_type 0.
                messageConversationIntent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_message_to_view_id",
                        userProfile.viewUid);
                messageConversationIntent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_message_to_type",
                        0);

                basicClickListener.host.fragment.getContext().startActivity(messageConversationIntent);
            } else {
                Toast.makeText(
                        basicClickListener.host.fragment.getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            }

            // This header is written whether or not an activity was started.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
