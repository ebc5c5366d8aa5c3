/*
 * Logs the tap, starts the sign-in screen with request code 1, then finishes the host activity.
 * The finish needs the fragment to still be attached, since getActivity is dereferenced.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import app.analytics.AnalyticsLogger;

public class SignInClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SignInClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        // Memulai Activity SignIn
        fragment.startActivityForResult(new Intent(fragment.getActivity(),
                SignInActivity.class), 1);
        // Menutup Activity saat ini
        fragment.getActivity().finish();
    }
}
