/*
 * Hosts the layout editor of one app. A tab strip is kept in sync with a view pager of child
 * editor pages. Menu actions move to the next page, save the layout, or show help for the current
 * page. On first creation it opens a template picker; a picked template index is stored on the app
 * settings and posted to the server. The settings come from the hosting activity, so myApp stays
 * null under any other host. Requests are kept in request so onStop can cancel them and close the
 * progress dialog.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppLayoutTabLayout;

import app.model.AppConfigModel;
import app.myapp.layout.LayoutFragment;
import app.myapp.layout.MyAppColorFragment;
import app.myapp.layout.MyAppLayoutTemplateFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.ui.MyAppPagerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.MyAppLayoutTab;

/**
 * Fragment with the layout editing tabs and actions for the selected application
 */
public class MyAppLayoutFragment extends Fragment {
  public static final String TAG = MyAppLayoutFragment.class.getSimpleName();
  /**
   * The tab selected when the view is built; it defaults to 0.
   */
  public int tabIndex;
  public View view;
  public ProgressDialog progressDialog;
  /**
   * Set in onAttach and used for the color lookups in updateTabColors.
   */
  public Context context;
  public ViewPager viewPager;
  public AppPrefs loader;
  public AppConfigModel myApp;
  public MyAppLayoutTabLayout tabLayout;
  public StringRequest request;
  public MyAppPagerAdapter pagerAdapter;
  /**
   * Stops the template picker from opening again when the view is rebuilt within this instance.
   */
  private boolean templatePickerStarted;

  public MyAppLayoutFragment() {
    setHasOptionsMenu(true);
  }

  /**
   * Static so listeners can close the dialog. It does nothing when the dialog is null or not
   * showing.
   */
  public static void dismissProgress(MyAppLayoutFragment fragment) {
    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
      fragment.progressDialog.dismiss();
    }
  }

  /**
   * Needs pagerAdapter from onCreate and viewPager from onCreateView to be set before it is
   * called.
   */
  public Fragment getCurrentFragment() {
    return pagerAdapter.getItem(viewPager.getCurrentItem());
  }

  /**
   * Resets the current page according to its type. Color pages show their panel again, layout
   * pages refresh their pager, and menu pages clear their swap state; each also hides its help
   * popup. Pages of any other type are left unchanged.
   */
  public void refreshCurrentFragment() {
    if (pagerAdapter != null && viewPager != null) {
      Fragment currentFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
      if (currentFragment instanceof MyAppColorFragment) {
        MyAppColorFragment colorFragment = (MyAppColorFragment) currentFragment;
        colorFragment.showColorPanel();
        colorFragment.showColorPopup(false);
      } else if (currentFragment instanceof LayoutFragment) {
        LayoutFragment layoutFragment = (LayoutFragment) currentFragment;
        layoutFragment.refreshPager();
        layoutFragment.showLayoutPopup(false);
      } else if (currentFragment instanceof MyAppMenuFragment) {
        MyAppMenuFragment menuFragment = (MyAppMenuFragment) currentFragment;
        menuFragment.resetSwapState();
        menuFragment.showTutorial(false);
      }
    }
  }

  public final void updateTabColors() {
    if (viewPager == null || myApp == null) {
      // Returns early when the view or the settings do not exist yet.
      return;
    }

    int currentTabPosition = viewPager.getCurrentItem();
    // Loops over the count of enum tabs but skips indices beyond the tabs actually present. The
    // pager's current item gets the active text and underline colors, and every other tab gets the
    // inactive ones.
    int totalTab = MyAppLayoutTab.values().length;
    for (int i = 0; i < totalTab; i++) {
      if (i < tabLayout.getTabCount()) {
        View tabView = tabLayout.getTabAt(i).getCustomView();
        if (tabView != null) {
          TextView tvTabMenu = (TextView)tabView.findViewById(R.id.tab_menu_text);
          View tabUnderlineView = tabView.findViewById(R.id.tab_menu_line);
          if (tvTabMenu != null && tabUnderlineView != null) {
            if (currentTabPosition == i) {
              tvTabMenu.setTextColor(ContextCompat.getColor(context, R.color.my_app_layout_tab_menu_text));
              tabUnderlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.my_app_layout_tab_menu_line));
            } else {
              tvTabMenu.setTextColor(ContextCompat.getColor(context, R.color.my_app_layout_tab_menu_text_inactive));
              tabUnderlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.my_app_layout_tab_menu_line_inactive));
            }
          }
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 109 is the request code used when the template picker is started in onCreateView.
      case 109:
        // -1 means nothing was picked, so a cancelled picker or a missing extra leaves the
        // template unchanged.
        int themeIndex = -1;
        if (data != null) {
          themeIndex = data.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1);
        }
        if (themeIndex > -1) {
          // The template is stored locally before the connectivity and login checks, so it stays
          // changed even when no request is sent.
          myApp.template = themeIndex;

          if (AppUtils.isNetworkConnected(getActivity())) {
            if (loader.isLoggedIn()) {
              int template = myApp.template;
              progressDialog.setMessage(getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));
              if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
              }
              // Posts the chosen template index. The non-cancelable dialog stays open until
              // something closes it, such as dismissProgress in onStop.
              request = new TemplateParamsRequest(
                this,
                Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/change_template.php",
                new TemplateChangeListener(this),
                new TemplateErrorHandler(this),
                template
              );
              AppController.getInstance().addRequest(request, "change_template");
            } else {
              Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
          } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is created once per instance in onCreate, so it outlives view rebuilds. It uses
    // the child fragment manager, so the pages belong to this fragment.
    pagerAdapter = new MyAppPagerAdapter(getChildFragmentManager());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.help, menu);

    // Reads myApp, so the settings must be set before the menu is built. A layoutStep below 0 adds
    // a text "next" action that is always shown; otherwise the check menu supplies the save
    // action.
    if (myApp.layoutStep < 0) {
      // add next button
      if (getContext() != null) {
        SpannableStringBuilder label = new SpannableStringBuilder(
            getContext().getString(R.string.menu_tab_my_app_layout_next)
        );
        menu.add(Menu.NONE, R.id.next, Menu.NONE, label);
        MenuItem item = menu.findItem(R.id.next);
        item.setTitle(label);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      }
    } else {
      // add done button
      inflater.inflate(R.menu.check, menu);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_my_app_layout, container, false);

    // Non-cancelable, so the user cannot dismiss it while a template change is running.
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);
    loader = new AppPrefs(getContext());

    Activity activity = getActivity();
    if (activity instanceof MyAppLayoutActivity) {
      myApp = ((MyAppLayoutActivity) activity).settings;
    }

    // bind ui
    tabLayout = (MyAppLayoutTabLayout) view.findViewById(R.id.my_app_layout_tab);
    viewPager = (ViewPager) view.findViewById(R.id.my_app_layout_pager);
    viewPager.setAdapter(pagerAdapter);

    tabLayout.populateMenuTabs();

    // keep tabs in sync with the pager and update tab colors on selection
    TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
    // The page listener moves the tab indicator when pages are swiped, and the tab listener
    // handles taps, which keeps both directions in sync.
    viewPager.addOnPageChangeListener(pageListener);
    tabLayout.addOnTabSelectedListener(new TabPageChangeListener(this));

    // set active interactive tab
    tabLayout.getTabAt(tabIndex).select();
    // Applies colors for the pager's current item once setup is done.
    updateTabColors();

    // show template activity
    if (savedInstanceState == null && !templatePickerStarted) {
      templatePickerStarted = true;
      Intent intent = new Intent(getContext(), MyAppLayoutTemplateActivity.class);
      intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", myApp.uniqueId);
      startActivityForResult(intent, 109);
    }

    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.next) {
      // Moves forward one page. On the last page, ViewPager clamps the index and stays where it
      // is.
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    } else if (id == R.id.check) {
      // Disabled to block double saves. Each branch that sends no request re-enables the item, and
      // the save listeners are handed the item as well.
      item.setEnabled(false);
      if (AppUtils.isNetworkConnected(getActivity())) {
        if (loader.isLoggedIn()) {
          // Saving needs premium; without it, the pricing screen opens instead.
          if (myApp.premiumFlag) {
            request = new ComponentsParamsRequest(
                this,
                Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/update_layout.php",
                new SaveAppLayoutListener(this, item),
                new SaveAppLayoutErrorListener(this, item)
            );
            AppController.getInstance().addRequest(request, "save_my_app_layout");
          } else {
            Toast.makeText(getContext(), R.string.need_premium_error_slider, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), MembershipPricingNewActivity.class));
            item.setEnabled(true);
          }
        } else {
          Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
          item.setEnabled(true);
        }
      } else {
        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        item.setEnabled(true);
      }
    } else if (id == R.id.help) {
      // Help opens the tutorial popup for the current page's type, including template pages.
      Fragment currentFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
      if (currentFragment instanceof MyAppColorFragment) {
        ((MyAppColorFragment) currentFragment).showColorPopup(true);
      } else if (currentFragment instanceof LayoutFragment) {
        ((LayoutFragment) currentFragment).showLayoutPopup(true);
      } else if (currentFragment instanceof MyAppMenuFragment) {
        ((MyAppMenuFragment) currentFragment).showTutorial(true);
      } else if (currentFragment instanceof MyAppLayoutTemplateFragment) {
        ((MyAppLayoutTemplateFragment) currentFragment).showTemplatePopup();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStop() {
    if (request != null) {
      // Cancelling can leave the check item disabled, so the menu is invalidated and rebuilt with
      // fresh items.
      request.cancel();
      dismissProgress(this);
      if (getActivity() != null) {
        getActivity().invalidateOptionsMenu();
      }
    }
    super.onStop();
  }
}
