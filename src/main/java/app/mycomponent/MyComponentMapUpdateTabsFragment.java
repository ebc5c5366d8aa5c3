/*
 * Hosts the map component's edit screen as two pager pages, a form and a set-location page, plus a
 * menu for visibility, saving and the link view. Every menu action works through the host
 * activity's stateHolder, the map form fragment that holds the component, session and context, and
 * does nothing while that holder is null. getActivity() is cast to MyComponentUpdateActivity
 * without a type check, so this fragment needs that host. Tabs and pager are linked both ways, and
 * updateTabColors marks the tab of the current page.
 */
package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentMapTabLayout;

import app.adapter2.UpdateTabAdapter;
import app.model.TabSlotFinal;
import app.ui.ReferralLinkDialog;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;

import java.util.ArrayList;
import java.util.Locale;

public class MyComponentMapUpdateTabsFragment extends Fragment {
    public ViewHolder views;
    public UpdateTabAdapter pagerAdapter;
    public ArrayList<TabSlotFinal> tabs;

    /**
     * Index selected when the view is built; it stays 0 unless set before onCreateView, and must
     * be 0 or 1.
     */
    public int selectedTab;

    /**
     * Set in onAttach and used for drawables, colors and the tab color update.
     */
    public Context context;

    public MyComponentMapUpdateTabsFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_link_view, menu);


        // The first menu item and hideMenuText show the visibility state. A picker value of 1 gets
        // the hide icon and hides the label; any other value gets the show icon and shows the
        // label. This uses views, so onCreateView must already have run.
        if (getActivity() != null) {
            if (((MyComponentUpdateActivity) getActivity()).stateHolder != null) {
                if (((MyComponentUpdateActivity) getActivity()).stateHolder.picker == 1) {
                    menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_hide_white));
                    views.hideMenuText.setVisibility(View.GONE);
                } else {
                    menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_show_white));
                    views.hideMenuText.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_component_map_form, container, false);
        this.views = new MyComponentMapUpdateTabsFragment.ViewHolder(root, getActivity());
        root.setTag(views);

        views.toolbarTitle.setText(getString(R.string.my_component_map_toolbar_title));

        tabs = new ArrayList<>();
        tabs.add(new TabSlotFinal(R.string.my_component_map_menu_tab_menu, new MyComponentMapFormFragment()));
        tabs.add(new TabSlotFinal(R.string.my_component_map_menu_tab_set_location, new MyComponentMapSetLocationFragment()));

        pagerAdapter = new UpdateTabAdapter(getChildFragmentManager(), tabs, getActivity());
        views.mapPager.setAdapter(pagerAdapter);
        views.tabLayout.populateMapTabs(tabs);
        views.mapPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));

        // register the tab selection listener only once
        TabLayout tabLayout = views.tabLayout;
        ParentBackgroundSelectionListener selectionListener = new ParentBackgroundSelectionListener(this);
        tabLayout.addOnTabSelectedListener(selectionListener);
        views.tabLayout.getTabAt(selectedTab).select();

        updateTabColors();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        // Toggling needs a form with a loaded component, a network connection and a login. A
        // missing network or login shows a toast, and a missing form or component does nothing. A
        // visibility of 1 gets the hide confirmation; any other value gets the show confirmation.
        // Both OK handlers receive the form fragment.
        if (menuId == R.id.visible) {
            if (((MyComponentUpdateActivity) getActivity()).stateHolder != null
                    && ((MyComponentUpdateActivity) getActivity()).stateHolder.component != null) {
                MyComponentMapFormFragment fragment = ((MyComponentUpdateActivity) getActivity()).stateHolder;
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        androidx.appcompat.app.AlertDialog dialog;
                        if (fragment.component.visibility == 1) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
                            builder.setTitle(fragment.getString(R.string.dialog_confirm_hide_title));
                            // The component name is placed into the message text using the
                            // device's default locale.
                            builder.setMessage(String.format(Locale.getDefault(),
                                    fragment.getString(R.string.dialog_confirm_hide_message),
                                    fragment.component.name));
                            builder.setPositiveButton(fragment.getString(R.string.dialog_invoice_confirm_button), new DeleteDialogOkListener(fragment));
                            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                            dialog = builder.create();
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
                            builder.setTitle(fragment.getString(R.string.dialog_confirm_show_title));
                            builder.setMessage(String.format(Locale.getDefault(),
                                    fragment.getString(R.string.dialog_confirm_show_message),
                                    fragment.component.name));
                            builder.setPositiveButton(fragment.getString(R.string.dialog_invoice_confirm_button), new DeleteDialogCancelListener(fragment));
                            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                            dialog = builder.create();
                        }
                        // Once the dialog appears, CourierDialogShowListener receives it along
                        // with the form's context.
                        dialog.setOnShowListener(new CourierDialogShowListener(dialog, fragment.context));
                        dialog.show();
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (menuId == R.id.check) {
            if (((MyComponentUpdateActivity) getActivity()).stateHolder != null) {
                MyComponentMapFormFragment fragment = ((MyComponentUpdateActivity) getActivity()).stateHolder;
                fragment.submitForm(item);
            }
        } else if (menuId == R.id.link_view) {
            if (((MyComponentUpdateActivity) getActivity()).stateHolder != null) {
                MyComponentMapFormFragment linkFragment = ((MyComponentUpdateActivity) getActivity()).stateHolder;
                // The form's context is cast to androidx.appcompat.app.AppCompatActivity for its fragment manager;
                // skipped while the form is detached.
                if (linkFragment.getContext() != null && linkFragment.component != null) {
                    // The dialog gets the component's linkView and its own layout, and is shown
                    // under the tag link_view.
                    ReferralLinkDialog linkView = new ReferralLinkDialog();
                    linkView.link = linkFragment.component.linkView;
                    linkView.layoutId = R.layout.dialog_link_view_component;
                    linkView.show(((androidx.appcompat.app.AppCompatActivity) linkFragment.getContext()).getSupportFragmentManager(), "link_view");
                    linkView.setStyle(1, R.style.DialogSlideAnim);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the tab of the current pager page as active. For example, with page 0 showing, tab 0
     * gets the active text and line colors and tab 1 the inactive ones. Each tab's custom view
     * must contain the map text and line ids.
     */
    public final void updateTabColors() {
        int selectedPosition = views.mapPager.getCurrentItem();

        int tabSize = tabs.size();
        for (int i=0;i<tabSize;i++) {
            View tabView = views.tabLayout.getTabAt(i).getCustomView();
            TextView tabText = (TextView) tabView.findViewById(R.id.tab_menu_text_map);
            View tabLine = tabView.findViewById(R.id.tab_menu_line_map);

            if (selectedPosition == i) {
                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text));
                tabLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line));
            } else {
                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.account_wallet_tab_menu_text_inactive));
                tabLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    /**
     * toolbarTitle is found in the activity; the tab layout, pager and hide label are found in the
     * fragment's root.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final MyComponentMapTabLayout tabLayout;
        public final ViewPager mapPager;
        public final TextView hideMenuText;

        public ViewHolder(View root, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            tabLayout = (MyComponentMapTabLayout) root.findViewById(R.id.tab_map);
            mapPager = (ViewPager) root.findViewById(R.id.map_pager);
            hideMenuText = (TextView) root.findViewById(R.id.hide_menu_text);
        }
    }
}
