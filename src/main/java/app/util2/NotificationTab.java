package app.util2;

import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.inbox.NotificationFragment;
import app.inbox.SalesNotificationFragment;

/**
 * Each constant creates a new fragment for its tab on every call, so each notification screen has
 * pages of its own.
 */
public enum NotificationTab {
    SHOPPING(R.string.notification_tab_shopping, NotificationFragment::new),
    SALES(R.string.notification_tab_sales, SalesNotificationFragment::new);

    public final int titleRes;
    public final Supplier<Fragment> fragment;

    NotificationTab(int titleRes, Supplier<Fragment> fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
