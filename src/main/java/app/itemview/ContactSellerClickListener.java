/*
 * Opens a message conversation with the order's owner, prefilled with the order's title and
 * content followed by a request text built from the form inputs and a Google Maps directions link.
 * Users without a session are sent to the login screen instead. For style 1 the template gets one
 * address and a link whose origin and destination are both the origin point; any other style gets
 * both addresses and a route from origin to destination.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import java.util.Locale;

public class ContactSellerClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public ContactSellerClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Check device login
        if (fragment.session.isLoggedIn()) {
            // Without a target view id the tap does nothing.
            if (fragment.order.appViewUid != null) {
                Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.order.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
                if (fragment.order.style == 1) {
                    // originLocation must be set before this tap, or getLatitude throws
                    // NullPointerException; the template receives address, link, date, time and
                    // note in that order.
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", fragment.order.title + "\n" + fragment.order.content + "\n\n" + String.format(Locale.getDefault(), fragment.getString(R.string.item_view_courrier_message_call_service), fragment.views.originInput.getText(), String.format(Locale.getDefault(), "https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s", fragment.originLocation.getLatitude(), fragment.originLocation.getLongitude(), fragment.originLocation.getLatitude(), fragment.originLocation.getLongitude()), fragment.views.dateInput.getText(), fragment.views.timeInput.getText(), fragment.views.noteInput.getText()));
                } else {
                    // Both originLocation and destinationLocation must be set here; the template
                    // receives origin address, destination address, link, date, time and note in
                    // that order.
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", fragment.order.title + "\n" + fragment.order.content + "\n\n" + String.format(Locale.getDefault(), fragment.getString(R.string.item_view_courrier_message), fragment.views.originInput.getText(), fragment.views.destinationInput.getText(), String.format(Locale.getDefault(), "https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s", fragment.originLocation.getLatitude(), fragment.originLocation.getLongitude(), fragment.destinationLocation.getLatitude(), fragment.destinationLocation.getLongitude()), fragment.views.dateInput.getText(), fragment.views.timeInput.getText(), fragment.views.noteInput.getText()));
                }
                fragment.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(fragment.getContext(), LoginAct.class);
            fragment.startActivity(intent);
        }
    }
}
