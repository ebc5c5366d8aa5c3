/*
 * Handles a tap on the ID verification process screen: it logs the tap under
 * VerifyIdProcessFragment's tag, opens AccountProfileActivity and finishes the current activity.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;

import app.analytics.AnalyticsLogger;

public class AccountProfileClickListener implements View.OnClickListener {
    public final VerifyIdProcessFragment fragment;

    public AccountProfileClickListener(VerifyIdProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), VerifyIdProcessFragment.TAG);

        fragment.startActivity(new Intent(fragment.getActivity(), AccountProfileActivity.class));
        // Finishing removes the current activity, so going back from the profile screen does not
        // return to it.
        fragment.getActivity().finish();
    }
}
