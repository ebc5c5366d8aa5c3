package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class NextPageClickListener implements View.OnClickListener {
    public final ActionCallback fragment;

    public NextPageClickListener(ActionCallback fragment) {
        this.fragment = fragment;
    }

    /**
     * The page is incremented before loading. The activity must be a MainAct, or the cast throws.
     */
    @Override public void onClick(View v) {
        ++this.fragment.page;
        this.fragment.loadPage(((MainAct) this.fragment.getActivity()).tabs);
    }
}
