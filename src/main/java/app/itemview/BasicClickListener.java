/*
 * Reaches the courier fragment through the DriverResponseListener it was built with, and reads
 * that fragment's session and order only when a tap comes. The extras name both sides of the
 * conversation: the recipient is the tag's viewUid with type 0, and the sender is the order's
 * appViewUid with type 1 when order.isOwner is set, or otherwise type 2 with no sender id.
 */
package app.itemview;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.model.UserProfile;

/**
 * Info window click of a driver marker: opens a message conversation with the user stored as the
 * marker's tag. A logged-out user only gets a toast.
 */
public class BasicClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final DriverResponseListener host;

    public BasicClickListener(DriverResponseListener host) {
        this.host = host;
    }

    @Override
    public void onInfoWindowClick(@NonNull Marker marker) {
        ItemViewCourierFragment fragment = host.fragment;
        if (fragment.session.isLoggedIn()) {
            // The cast needs every marker served here to carry a UserProfile tag; a marker without
            // a tag stops at userProfile.viewUid with a NullPointerException.
            UserProfile userProfile = (UserProfile) marker.getTag();
            Intent messageConversationIntent = new Intent(fragment.getContext(), MessageConversationActivity.class);
            if (fragment.order.isOwner) {
                messageConversationIntent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_message_from_view_id",
                        fragment.order.appViewUid);
                messageConversationIntent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_message_from_type",
                        1);
            } else {
                messageConversationIntent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_message_from_type",
                        2);
            }
            messageConversationIntent.putExtra(
                    "com.welvevex.buataplikasiandroid.selected_message_to_view_id",
                    userProfile.viewUid);
            messageConversationIntent.putExtra(
                    "com.welvevex.buataplikasiandroid.selected_message_to_type",
                    0);
            // getContext() returns null once the fragment is detached, so this works only while
            // the fragment is attached.
            fragment.getContext().startActivity(messageConversationIntent);
        } else {
            Toast.makeText(
                    fragment.getContext(),
                    R.string.not_login_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
