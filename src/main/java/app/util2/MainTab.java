/*
 * Lists the three main tabs in display order: activity, app and message. Each constant wraps its
 * title, focused icon, normal icon and fragment in one FragmentTab held in config, and the
 * fragment is created once, when the enum class is initialized.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.ActivityListFragment;
import app.inbox.MessageHeaderFragment;
import app.model.FragmentTab;
import app.myapp3.MyAppDashboardFragment;

public enum MainTab {
    ACTIVITY(R.string.menu_tab_activity,
            R.drawable.ic_activity_on,
            R.drawable.ic_activity,
            new ActivityListFragment()),

    APP(R.string.menu_tab_app,
            R.drawable.ic_app_on,
            R.drawable.ic_app,
            new MyAppDashboardFragment()),
    MESSAGE(R.string.menu_tab_message,
            R.drawable.ic_message_new_on,
            R.drawable.ic_message_new,
            new MessageHeaderFragment()),
    ;

    public final FragmentTab config;

    MainTab(int titleRes, int iconFocusedRes, int iconRes, Fragment fragment) {
        config = new FragmentTab(titleRes, iconFocusedRes, iconRes, fragment);
    }
}
