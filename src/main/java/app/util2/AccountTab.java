/*
 * Lists the four account tabs in display order, each pairing a title string resource with a
 * fragment. The fragments are created once, when the enum class is initialized, and every use of a
 * constant shares that same instance.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.AccountDiscussionFragment;
import app.account.AccountReviewFragment;
import app.account.AccountSalesFragment;
import account.AccountComplainFragment;

public enum AccountTab {
    SALES(R.string.menu_tab_account_sales, new AccountSalesFragment()),
    DISCUSSION(R.string.menu_tab_account_discussion, new AccountDiscussionFragment()),
    REVIEW(R.string.menu_tab_account_review, new AccountReviewFragment()),
    COMPLAIN(R.string.menu_tab_account_complain, new AccountComplainFragment());
    public final Fragment tabFragment;
    public final int titleRes;

    AccountTab(int titleRes, Fragment tabFragment) {
        this.titleRes = titleRes;
        this.tabFragment = tabFragment;
    }
}
