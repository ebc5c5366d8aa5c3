/*
 * Pairs each about-screen tab's title string resource with the fragment it shows, in tab order.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.inbox.AboutFragment;
import app.inbox.AboutPrivacyFragment;
import app.inbox.AboutTermFragment;

public enum AboutTab {

    /**
     * Each fragment is created once, when the enum loads, so every use of a tab shares one
     * instance.
     */
    COMPANY(R.string.menu_tab_about_company, new AboutFragment()),
    TERM(R.string.menu_tab_about_term, new AboutTermFragment()),
    PRIVACY(R.string.menu_tab_about_privacy, new AboutPrivacyFragment());

    public final int titleRes;
    public final Fragment fragment;

    AboutTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
