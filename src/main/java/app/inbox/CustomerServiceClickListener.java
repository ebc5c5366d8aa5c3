/*
 * Handles a tap on a customer-service control. It logs the click under the tapped view's resource
 * entry name and MainFragment.TAG. It then opens a ContactSupportDialog filled with the contact
 * fields of the hosting MainAct and with the menuType given at construction.
 */
package app.inbox;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.analytics.AnalyticsLogger;
import app.ui.ContactSupportDialog;

public class CustomerServiceClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public final int menuType;

    public CustomerServiceClickListener(MainFragment fragment, int menuType) {
        this.fragment = fragment;
        this.menuType = menuType;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName throws Resources.NotFoundException for a view without an id
        // resource, so the tapped view needs an id.
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        ContactSupportDialog dialog = new ContactSupportDialog();
        // Each cast assumes the fragment sits in a MainAct; any other host throws
        // ClassCastException here.
        dialog.setContactData(((MainAct) fragment.getActivity()).csPhone,
                ((MainAct) fragment.getActivity()).csViewUid,
                ((MainAct) fragment.getActivity()).csEmail,
                ((MainAct) fragment.getActivity()).csShowMessageAll,
                menuType,
                1);

        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog_cs");
    }
}
