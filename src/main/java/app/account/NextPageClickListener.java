/*
 * Moves a complaints fragment one page forward and reloads it with the unique id of the hosting
 * activity, which is cast to MainAct.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import account.AccountComplainFragment;

public class NextPageClickListener implements View.OnClickListener {
    public final AccountComplainFragment fragment;

    public NextPageClickListener(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        ++this.fragment.page;
        this.fragment.loadComplains(((MainAct) this.fragment.getActivity()).appUniqueId);
    }
}
