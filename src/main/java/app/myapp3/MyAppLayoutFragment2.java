/*
 * Shows the app design editor as a tabbed pager whose pages come from MyAppPagerAdapter. Pager
 * swipes select tabs, and tab selections go to RemoteStateListener. The app config is taken from
 * the hosting MyAppLayoutActivity. After connectivity, login and premium checks, the check item
 * posts a SaveAppLayoutRequest with the item disabled and handed to both listeners. The help item
 * opens the current page's guide.
 */
package app.myapp3;

import com.google.android.material.tabs.TabLayout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import app.model.AppConfigModel;
import app.myapp.layout.LayoutFragment;
import app.myapp.layout.MyAppColorFragment;
import app.myapp.layout.MyAppLayoutTemplateFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.ui.MyAppPagerAdapter;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.MyAppLayoutTab;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppLayoutTabLayout;

// update app design
public class MyAppLayoutFragment2 extends Fragment {
    public static final String TAG = MyAppLayoutFragment2.class.getSimpleName();
    /**
     * Set only when the host is MyAppLayoutActivity. The check action reads premiumFlag from it,
     * so it must be set before the user saves.
     */
    public AppConfigModel app;
    public MyAppPagerAdapter pagerAdapter;
    public MyAppLayoutTabLayout tabLayout;
    public ViewPager pager;
    public AppPrefs session;
    /**
     * False while onCreateView wires the pager and tabs, so refreshCurrentTab ignores any call
     * made before setup ends.
     */
    public boolean ready = false;
    public View view;
    public StringRequest request;
    /**
     * The check item of the last save, which onStop re-enables when it cancels that save.
     */
    private MenuItem checkItem;

    public MyAppLayoutFragment2() {
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    /**
     * Dispatches a refresh to the page on screen: colour pages redisplay their panel, layout pages
     * refresh their pager, and menu pages reset swap state. Other page types, such as the template
     * page, are left alone.
     */
    public void refreshCurrentTab() {
        if (ready) {
            Fragment fragment = pagerAdapter.getItem(pager.getCurrentItem());
            if (fragment instanceof MyAppColorFragment) {
                ((MyAppColorFragment) fragment).showColorPanel();
            } else if (fragment instanceof LayoutFragment) {
                ((LayoutFragment) fragment).refreshPager();
            } else if (fragment instanceof MyAppMenuFragment) {
                ((MyAppMenuFragment) fragment).resetSwapState();
            }
        }
    }

    /**
     * Walks one tab per MyAppLayoutTab value and colours the current one active and the rest
     * inactive. For example, with page 2 current only the third tab gets the active text and line
     * colours. It expects that many tabs, each with a custom view holding tab_menu_text and
     * tab_menu_line.
     */
    public final void updateTabColors() {
        int current = pager.getCurrentItem();
        MyAppLayoutTab[] tabs = MyAppLayoutTab.values();
        int count = tabs.length;
        for (int i=0; i < count; i++) {
            View view = tabLayout.getTabAt(i).getCustomView();

            TextView menuText = view.findViewById(R.id.tab_menu_text);
            View menuLine = view.findViewById(R.id.tab_menu_line);
            if (current == i) {
                menuText.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.my_app_layout_tab_menu_text));
                menuLine.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.my_app_layout_tab_menu_line));
            } else {
                menuText.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.my_app_layout_tab_menu_text_inactive));
                menuLine.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.my_app_layout_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment instance with the child fragment manager, so it
        // outlives view recreation and its pages belong to this fragment.
        pagerAdapter = new MyAppPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.help, menu);
        inflater.inflate(R.menu.check, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_app_layout, container, false);

        // init
        ready = false;
        new ProgressDialog(getActivity()).setCancelable(false);
        session = new AppPrefs(getContext());

        Activity activity = getActivity();
        if (activity instanceof MyAppLayoutActivity) {
            app = ((MyAppLayoutActivity) activity).settings;
        }

        tabLayout = view.findViewById(R.id.my_app_layout_tab);
        pager = view.findViewById(R.id.my_app_layout_pager);
        pager.setAdapter(pagerAdapter);

        tabLayout.populateMenuTabs();
        // Swiping the pager selects the matching tab through this Material listener.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // register the tab selection listener only once
        RemoteStateListener tabListener = new RemoteStateListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);
        // Tab 0 is selected and painted active before ready turns true.
        tabLayout.getTabAt(0).select();
        updateTabColors();

        ready = true;

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            // Disabled first so repeated taps cannot queue a second save; each early return below
            // turns it back on.
            item.setEnabled(false);

            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
                return super.onOptionsItemSelected(item);
            }

            if (!session.isLoggedIn()) {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
                return super.onOptionsItemSelected(item);
            }

            // Saving needs a premium app. Non-premium users see a message and are sent to the
            // membership pricing screen.
            if (!app.premiumFlag) {
                Toast.makeText(getContext(), R.string.need_premium_error_slider, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MembershipPricingNewActivity.class));
                item.setEnabled(true);
                return super.onOptionsItemSelected(item);
            }

            // Send setting to remote server
            checkItem = item;
            request = new SaveAppLayoutRequest(
                    this,
                    Request.Method.POST,
                    "https://www.appmaker.example/api/v3/myapp/update_layout.php",
                    new SaveMyAppLayoutResponseListener(this, item),
                    new SaveLayoutErrorListener(this, item)
            );
            AppController.getInstance().addRequest(request, "save_my_app_layout");
        } else if (id == R.id.help) {
            Fragment fragment = pagerAdapter.getItem(pager.getCurrentItem());
            if (fragment instanceof MyAppColorFragment) {
                ((MyAppColorFragment) fragment).showColorPopup(true);
            } else if (fragment instanceof LayoutFragment) {
                ((LayoutFragment) fragment).showLayoutPopup(true);
            } else if (fragment instanceof MyAppMenuFragment) {
                ((MyAppMenuFragment) fragment).showTutorial(true);
            } else if (fragment instanceof MyAppLayoutTemplateFragment) {
                ((MyAppLayoutTemplateFragment) fragment).showTemplatePopup();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // request is assigned only right after checkItem, so checkItem is set whenever request is.
        // A cancelled Volley request delivers to no listener, so the item is re-enabled here. This
        // runs on every stop after the first save, even if that save has already finished.
        if (request != null) {
            request.cancel();
            checkItem.setEnabled(true);
        }
        super.onStop();
    }
}
