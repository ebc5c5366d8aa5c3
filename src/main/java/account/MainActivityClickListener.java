/*
 * Click handler on the profile screen that opens the main activity and finishes the current one,
 * so Back does not return to the profile.
 */
package account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import app.account.AccountProfileFragment2;

public class MainActivityClickListener implements View.OnClickListener {
    public final AccountProfileFragment2 fragment;

    public MainActivityClickListener(AccountProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(fragment.context, MainAct.class);
        fragment.startActivity(mainIntent);
        fragment.getActivity().finish();
    }
}
