/*
 * Logs the tap, then opens the contact support dialog. The dialog is filled with the contact
 * values HomeFragment cached from the home response and the message count set by the notification
 * count response. Before those responses arrive, it gets whatever the fields currently hold.
 */
package app.home;

import android.view.View;

import app.ui.ContactSupportDialog;
import app.analytics.AnalyticsLogger;

public class ContactClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ContactClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);

        ContactSupportDialog contactSupportDialogFragment = new ContactSupportDialog();
        // Arguments map by position. cachedTitle holds the phone, cachedSubtitle the view_uid,
        // cachedText the email, sliderTicks show_message_all and sliderPage the user's message
        // count. The last argument is fixed at 0.
        contactSupportDialogFragment.setContactData(fragment.cachedTitle,
                fragment.cachedSubtitle, fragment.cachedText, fragment.sliderTicks,
                fragment.sliderPage, 0);
        contactSupportDialogFragment.show(fragment.getActivity().getSupportFragmentManager(),
                "cs_dialog");
    }
}
