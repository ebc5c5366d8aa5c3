/*
 * Routes an account tap by login state. A signed-in user opens the profile screen, and anyone else
 * starts the sign-in screen with request code 1. In both cases the host activity then finishes.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;

public class AccountClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AccountClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.loginSession.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getContext(),
                    AccountProfileActivity.class));
        } else {
            fragment.startActivityForResult(new Intent(fragment.getActivity(),
                            SignInActivity.class),
                    1);
        }
        // Runs after either start call and needs the fragment to still be attached, since
        // getActivity is dereferenced.
        fragment.getActivity().finish();
    }
}
