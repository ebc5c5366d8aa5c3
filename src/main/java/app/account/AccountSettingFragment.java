/*
 * Hosts the account settings pages in a ViewPager with a custom tab strip built from the
 * AccountSettingTab values. onAttach keeps the context that onCreate uses for analytics and
 * updateTabColors uses for colors. onCreate builds the pager adapter once. Each onCreateView adds
 * one custom tab per enum value, wires the pager and tab listeners, selects selectedTab and
 * recolors. Tab index i corresponds to AccountSettingTab.values()[i], and updateTabColors relies
 * on that.
 */
package app.account;

import com.google.android.material.tabs.TabLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.order.SalesPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsLogger;
import app.util2.AccountSettingTab;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.AccountSettingTabLayout;

import java.util.Objects;

public class AccountSettingFragment extends Fragment {
    public static final String TAG = AccountSettingFragment.class.getSimpleName();

    /**
     * Defaults to 0, the first tab.
     */
    public int selectedTab;
    public FirebaseAnalytics analytics;
    public Context context;
    public Views viewHolder;
    /**
     * Pager adapter created once in onCreate on the child fragment manager, so it outlives
     * recreation of the view.
     */
    public SalesPagerAdapter viewModel;

    /**
     * Marks the pager's current page as active and every other tab as inactive, and logs only the
     * active tab's title. It assumes one tab per AccountSettingTab value, each with a custom view
     * containing tab_menu_text and tab_menu_line; a missing tab or view throws
     * NullPointerException. Example: with three tabs and page 1 current, tab 1 gets the active
     * colors and the single logTab call, and tabs 0 and 2 get the inactive colors.
     */
    public final void updateTabColors() {
        int active = this.viewHolder.pager.getCurrentItem();

        for (int i = 0, n = AccountSettingTab.values().length; i < n;i++) {
            View tabContainer = this.viewHolder.tabLayout.getTabAt(i).getCustomView();
            TextView title = tabContainer.findViewById(R.id.tab_menu_text);
            View line = tabContainer.findViewById(R.id.tab_menu_line);

            if (active == i) {
                String titleText = getString(AccountSettingTab.values()[i].titleRes);
                AnalyticsLogger.logTab(this.analytics, titleText, TAG);

                title.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.account_setting_tab_menu_text));
                line.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.account_setting_tab_menu_line));
            } else {
                title.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.account_setting_tab_menu_text_inactive));
                line.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.account_setting_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Context diperlukan untuk mengakses resources
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.viewModel = new SalesPagerAdapter(getChildFragmentManager());
        // Relies on onAttach having run first, because this.context is only set there.
        this.analytics = FirebaseAnalytics.getInstance(this.context); // Inisialisasi Firebase Analytics
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_setting, container, false);

        this.viewHolder = new Views(getActivity(), view);
        view.setTag(this.viewHolder);

        // Logged on every view creation, not only the first.
        AnalyticsLogger.logScreen(this.analytics, TAG);

        this.viewHolder.toolbarTitle.setText(getString(R.string.account_setting_toolbar_title));
        this.viewHolder.pager.setAdapter(this.viewModel);

        // Tambah menu
        AccountSettingTabLayout tabLayout = this.viewHolder.tabLayout;

        Objects.requireNonNull(tabLayout);

        for(int i = 0, n = AccountSettingTab.values().length; i < n; ++i) {
            int titleRes = AccountSettingTab.values()[i].titleRes;
            // With a null parent, the inflated root's layout_ attributes are not applied.
            View tabContainer = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_account_setting_menu, (ViewGroup) null);
            TextView title = tabContainer.findViewById(R.id.tab_menu_text);

            title.setText(tabLayout.getContext().getString(titleRes));

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabContainer);

            tabLayout.addTab(tab);
        }

        // Saat ViewPager berubah, tab yang dipilih ikut berubah
        this.viewHolder.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.viewHolder.tabLayout));

        // Pasang listener pemilihan tab
        TabLayout tabs = this.viewHolder.tabLayout;
        // Registered after the tabs are added, so it does not hear the automatic selection of the
        // first added tab. It does hear the explicit select below, which arrives as a reselection
        // when selectedTab is 0.
        WalletCallback listener = new WalletCallback(this);

        tabs.addOnTabSelectedListener(listener);

        // Pilih tab awal
        this.viewHolder.tabLayout.getTabAt(this.selectedTab).select();
        // updateTabColors reads the pager's current item, not selectedTab, so the colors match
        // selectedTab only if the selection has moved the pager.
        this.updateTabColors();

        return view;
    }

    /**
     * The toolbar title comes from the host activity's layout; the pager and tab strip come from
     * this fragment's view.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final ViewPager pager;
        public final AccountSettingTabLayout tabLayout;

        public Views(Activity activity, View view) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.pager = view.findViewById(R.id.account_setting_pager);
            this.tabLayout = view.findViewById(R.id.account_setting_tab);
        }
    }
}
