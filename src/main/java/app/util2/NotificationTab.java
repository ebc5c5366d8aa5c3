package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.inbox.NotificationFragment;
import app.inbox.SalesNotificationFragment;

/**
 * Each constant creates its fragment once when the enum is initialised, and every use of that tab
 * gets that same instance.
 */
public enum NotificationTab {
    SHOPPING(R.string.notification_tab_shopping, new NotificationFragment()),
    SALES(R.string.notification_tab_sales, new SalesNotificationFragment());

    public final int titleRes;
    public final Fragment fragment;

    NotificationTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
