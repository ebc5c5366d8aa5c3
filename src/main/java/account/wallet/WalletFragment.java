/*
 * Hosts the wallet screen: a ViewPager of wallet pages with a custom tab strip built from
 * WalletTab, and a menu action that opens a date-range sheet for a wallet report. Tabs and pager
 * stay in step both ways. Swiping moves the tab through TabLayoutOnPageChangeListener, and
 * selecting a tab moves the pager through WalletTabListener, which then calls updateTabs to
 * recolor the tabs and record selectedTab. The report sheet gets a reference back to this
 * fragment, and the report request it leads to is kept in request so onStop can cancel it.
 */
package account.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.AccountWalletTabLayout;

import java.util.Calendar;

import app.analytics.AnalyticsLogger;
import app.payment.WalletPagerAdapter;
import app.session.AppPrefs;
import app.ui.ReportDatesDialog;
import app.util2.WalletTab;

public class WalletFragment extends Fragment {
    public static final String TAG = WalletFragment.class.getSimpleName();

    /**
     * Set in onAttach, which runs before onCreate, so it is ready for the analytics instance and
     * the tab colors.
     */
    public Context context;

    /**
     * Index of the page last found current by updateTabs; it seeds the report sheet's pickedMonth.
     */
    public int selectedTab = 0;
    /**
     * Tab index last chosen through WalletTabListener, selected again whenever the view is
     * rebuilt.
     */
    public int tabPosition;

    public AppPrefs connection;
    public StringRequest request;

    public WalletPagerAdapter pagerAdapter;

    public WalletViews views;

    public FirebaseAnalytics analytics;
    public ReportDatesDialog reportSheet;

    public WalletFragment() {
        // Without this the framework does not call onCreateOptionsMenu, so the download item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once in onCreate with the child fragment manager, so the nested wallet pages and
        // the adapter survive a rebuilt view.
        this.pagerAdapter = new WalletPagerAdapter(getChildFragmentManager());
        this.analytics = FirebaseAnalytics.getInstance(this.context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_account_wallet, container, false);
        views = new WalletViews(getActivity(), root);
        root.setTag(views);

        AnalyticsLogger.logScreen(this.analytics, TAG);

        views.toolbarTitle.setText(R.string.account_wallet_toolbar_title);

        connection = new AppPrefs(getContext());

        views.pager.setAdapter(this.pagerAdapter);

        AccountWalletTabLayout tabLayout = views.tabLayout;
        for (int i = 0, j = WalletTab.values().length; i < j; ++i) {
            int tabTitle = WalletTab.values()[i].titleRes;

            View view = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_account_wallet_menu, null);

            TextView title = view.findViewById(R.id.tab_menu_text_wallet);
            title.setText(tabLayout.getContext().getString(tabTitle));

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            // Only the first tab added is selected, since getTabCount() is 0 only on the first
            // pass.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }

        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        views.tabLayout.addOnTabSelectedListener(new WalletTabListener(this));
        // The listener is attached first so a non-zero tabPosition reaches the pager. When
        // tabPosition is 0 that tab was already selected by addTab, which is why updateTabs is
        // also called directly below.
        views.tabLayout.getTabAt(this.tabPosition).select();

        updateTabs();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wallet_download, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.download) {
            this.reportSheet = new ReportDatesDialog();
            this.reportSheet.session = this;
            this.reportSheet.pickedMonth = this.selectedTab;
            this.reportSheet.pickedYear = 1;

            Calendar calendar = this.reportSheet.startCalendar;

            // Moves the sheet's start calendar back 30 days before the sheet is shown.
            calendar.add(Calendar.DATE, -30);

            this.reportSheet.show(getActivity().getSupportFragmentManager(), "report_dates");

            this.reportSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            this.reportSheet.setCancelable(true);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (this.request != null) this.request.cancel();
        super.onStop();
    }

    public final void updateTabs() {
        int selIdx = this.views.pager.getCurrentItem();

        // Walks every tab. The tab matching the pager's current page gets the active text and line
        // colors and is logged; the rest get the inactive colors. For example, with page 1
        // current, tab 1 turns active and selectedTab becomes 1.
        for (int i = 0, j = WalletTab.values().length; i < j; ++i) {
            View view = this.views.tabLayout.getTabAt(i).getCustomView();

            TextView text = view.findViewById(R.id.tab_menu_text_wallet);
            View indicator = view.findViewById(R.id.tab_menu_line_wallet);

            if (selIdx == i) {
                String title = getString(WalletTab.values()[i].titleRes);
                AnalyticsLogger.logTab(this.analytics, title, TAG);
                this.selectedTab = selIdx;
                text.setTextColor(ContextCompat.getColor(this.context, R.color.account_wallet_tab_menu_text));
                indicator.setBackgroundColor(ContextCompat.getColor(this.context, R.color.account_wallet_tab_menu_line));
            } else {
                text.setTextColor(ContextCompat.getColor(this.context, R.color.account_wallet_tab_menu_text_inactive));
                indicator.setBackgroundColor(ContextCompat.getColor(this.context, R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    public static class WalletViews {
        public final TextView toolbarTitle;
        public final ViewPager pager;
        public final AccountWalletTabLayout tabLayout;

        public WalletViews(Activity activity, View root) {
            // The toolbar title is in the activity layout, while the pager and tabs are in this
            // fragment's root.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            pager = root.findViewById(R.id.account_wallet_pager);
            tabLayout = root.findViewById(R.id.account_wallet_tab);
        }
    }
}
