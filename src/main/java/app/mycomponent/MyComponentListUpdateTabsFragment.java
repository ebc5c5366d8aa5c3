/*
 * Hosts the list-component update screen as two tabs in a ViewPager and runs its toolbar actions.
 * Each action works through the host activity's dataHolder, a MyComponentFormFragment. Save also
 * reads the style spinner and grid column count from the activity's listHolder. visible asks for
 * confirmation before hiding or showing the component, check validates the name and posts the
 * update to update_list.php, and link_view opens a dialog with the component's link. The
 * visibility icon follows dataHolder.pendingAction and is redrawn each time the menu is rebuilt.
 */
package app.mycomponent;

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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentListTabLayout;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter2.MyComponentUpdatePagerAdapter;
import androidx.core.content.ContextCompat;
import app.model.TabSection;
import com.google.android.material.tabs.TabLayout;
import app.ui.ReferralLinkDialog;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;
import com.android.volley.Request;

public class MyComponentListUpdateTabsFragment extends Fragment {
    /**
     * Set in onAttach and used to load the menu drawables.
     */
    public Context context;

    public ArrayList<TabSection> tabs;
    public app.adapter2.MyComponentUpdatePagerAdapter pagerAdapter;

    /**
     * Must stay below tabs.size(), which is 2; otherwise getTabAt returns null and the select call
     * in onCreateView throws.
     */
    public int selectedTab;
    public app.mycomponent.MyComponentListUpdateTabsFragment.ListViews views;

    public MyComponentListUpdateTabsFragment() {
        super();
        // Needed so the check_link_view menu is created for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_link_view, menu);
        // If the activity has no dataHolder yet, the menu keeps the icons from check_link_view.
        if (getActivity() != null && ((MyComponentUpdateActivity) getActivity()).dataHolder != null) {
            // pendingAction 1 gets the hide icon and hides the hint text; any other value gets the
            // show icon and shows the text. This relies on the visibility item being first in the
            // menu.
            if (((MyComponentUpdateActivity) getActivity()).dataHolder.pendingAction == 1) {
                MenuItem menuItem = menu.getItem(0);
                menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_hide_white));
                views.hideMenuText.setVisibility(View.GONE);
            } else {
                MenuItem menuItem = menu.getItem(0);
                menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_show_white));
                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every action casts the host activity to MyComponentUpdateActivity, so this fragment only
        // works inside it.
        if (itemId == R.id.visible) {
            if (((MyComponentUpdateActivity) getActivity()).dataHolder != null) {
                MyComponentFormFragment menuFragment = ((MyComponentUpdateActivity) getActivity()).dataHolder;
                // Checked in order: network, then login. Each failure only shows a toast.
                if (AppUtils.isNetworkConnected(menuFragment.getActivity())) {
                    if (menuFragment.sessionManager.isLoggedIn()) {

                        androidx.appcompat.app.AlertDialog dialog;
                        // visibility 1 means the component is shown, so the dialog asks to hide it
                        // and ConfirmDialogListener handles the confirm button. Any other value
                        // asks to show it and uses FormDialogConfirmListener.
                        if (menuFragment.component.visibility == 1) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(menuFragment.context);
                            String dialog_confirm_hide_title = menuFragment.getString(R.string.dialog_confirm_hide_title);
                            builder.setTitle(dialog_confirm_hide_title);
                            // The component name fills the message template.
                            String dialog_confirm_hide_message = String.format(Locale.getDefault(), menuFragment.getString(R.string.dialog_confirm_hide_message), menuFragment.component.name);
                            builder.setMessage(dialog_confirm_hide_message);
                            builder.setPositiveButton(menuFragment.getString(com.welvevex.buataplikasiandroid.R.string.dialog_invoice_confirm_button), new ConfirmDialogListener(menuFragment));
                            builder.setNegativeButton(menuFragment.getString(com.welvevex.buataplikasiandroid.R.string.cancel), null);
                            dialog = builder.create();
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(menuFragment.context);
                            String dialog_confirm_show_title = menuFragment.getString(R.string.dialog_confirm_show_title);
                            builder.setTitle(dialog_confirm_show_title);
                            String dialog_confirm_show_message = String.format(Locale.getDefault(), menuFragment.getString(R.string.dialog_confirm_show_message), menuFragment.component.name);
                            builder.setMessage(dialog_confirm_show_message);
                            builder.setPositiveButton(menuFragment.getString(com.welvevex.buataplikasiandroid.R.string.dialog_invoice_confirm_button), new FormDialogConfirmListener(menuFragment));
                            builder.setNegativeButton(menuFragment.getString(com.welvevex.buataplikasiandroid.R.string.cancel), null);
                            dialog = builder.create();
                        }
                        // Set before show() so the listener runs when the dialog appears.
                        dialog.setOnShowListener(new CourierDialogShowListener(dialog, menuFragment.context));
                        dialog.show();

                    } else {
                        Toast.makeText(menuFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(menuFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (itemId == R.id.check) {
            if (((MyComponentUpdateActivity) getActivity()).dataHolder != null) {
                MyComponentFormFragment componentForm = ((MyComponentUpdateActivity) getActivity()).dataHolder;
                // Disabled so repeated taps can't send the update twice. Each path that sends
                // nothing re-enables it.
                item.setEnabled(false);
                String error_empty = componentForm.getString(R.string.form_error_empty);
                String error_length = componentForm.getString(R.string.form_error_min_length);

                boolean valid = true;
                String name = componentForm.getString(R.string.my_component_form_name);
                int nameMinLength = componentForm.getResources().getInteger(R.integer.my_component_form_name_min_length);
                // The same name rules as the create form: empty gets one error, and a name shorter
                // than the minimum resource gets the length error.
                if (componentForm.views.nameInput.length() == 0) {
                    componentForm.views.nameLayout.setError(String.format(error_empty, name));
                    valid = false;
                } else if (componentForm.views.nameInput.length() < nameMinLength) {
                    componentForm.views.nameLayout.setError(String.format(error_length, name, nameMinLength));
                    valid = false;
                }
                if (Boolean.valueOf(valid)) {
                    if (AppUtils.isNetworkConnected(componentForm.getActivity())) {
                        if (componentForm.sessionManager.isLoggedIn() && componentForm.views.nameInput.getText() != null) {
                            String componentName = componentForm.views.nameInput.getText().toString();
                            // The style is sent as the spinner's position: choosing the third
                            // entry sends "2".
                            String serverString = String.valueOf(((MyComponentUpdateActivity) componentForm.getActivity()).listHolder.views.styleSpinner.getSelectedItemPosition());
                            String visible;
                            // A checked partner box sends visible "0"; an unchecked one sends "1".
                            if (componentForm.views.partnerCheckBox.isChecked()) {
                                visible = "0";
                            } else {
                                visible = "1";
                            }
                            int columns = ((MyComponentUpdateActivity) componentForm.getActivity()).listHolder.gridColumns;
                            // Stored on the form fragment's request field. Both listeners receive
                            // the item.
                            componentForm.request = new ComponentCustomRequest(componentForm, Request.Method.POST, "https://www.app-builder.example/api/v3/mycomponent/update_list.php", new ComponentListUpdateListener(componentForm, item), new MenuItemErrorListener(componentForm, item), componentName, serverString, visible, columns);
                            AppController.getInstance().addRequest(componentForm.request, "update_my_component_list");
                        } else {
                            Toast.makeText(componentForm.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(componentForm.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    item.setEnabled(true);
                }
            }
        } else if (itemId == R.id.link_view) {
            // The link dialog needs a loaded component, which exists only once a view response of
            // type 0 has been received.
            MyComponentFormFragment componentForm = ((MyComponentUpdateActivity) getActivity()).dataHolder;
            if (componentForm != null && componentForm.getActivity() != null && componentForm.component != null) {
                ReferralLinkDialog linkDialog = new ReferralLinkDialog();
                linkDialog.link = componentForm.component.linkView;
                linkDialog.layoutId = R.layout.dialog_link_view_component;
                linkDialog.show(componentForm.getActivity().getSupportFragmentManager(), "link_view");
                linkDialog.setStyle(1, R.style.DialogSlideAnim);
            }
        }
        // Every branch ends here, including taps on unknown items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_list_form, container, false);
        // ListViews takes the toolbar title from the activity and the tab views from this
        // fragment's layout.
        views = new app.mycomponent.MyComponentListUpdateTabsFragment.ListViews(view, getActivity());
        view.setTag(views);

        views.toolbarTitle.setText(getString(R.string.my_component_list_toolbar_title));

        // Tab order matters. Index 0 is MyComponentFormFragment and index 1 is
        // MyComponentListItemsFragment. selectedTab indexes this list and defaults to 0.
        tabs = new ArrayList<>();
        tabs.add(new TabSection(R.string.my_component_list_menu_tab_menu, new MyComponentFormFragment()));
        tabs.add(new TabSection(R.string.my_component_list_menu_tab_product, new MyComponentListItemsFragment()));

        // The child fragment manager keeps the two tab fragments nested inside this fragment.
        pagerAdapter = new MyComponentUpdatePagerAdapter(getChildFragmentManager(), tabs, getActivity());
        views.pager.setAdapter(pagerAdapter);
        views.tabLayout.populateListTabs(tabs);

        // Swiping the pager moves the tab indicator; tab selections are handled by
        // MapSelectionListener.
        views.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
        MapSelectionListener selectionListener = new MapSelectionListener(this);
        views.tabLayout.addOnTabSelectedListener(selectionListener);
        views.tabLayout.getTabAt(selectedTab).select();

        // Colours the tabs once at start so the current page is highlighted before any swipe.
        updateTabColors();
        return view;
    }

    /**
     * Paints the pager's current tab with the active colours and every other tab with the inactive
     * ones. With the pager on page 1, tab 1 is active and tab 0 is inactive. Each tab needs a
     * custom view containing the text and line ids.
     */
    public final void updateTabColors() {
        int current = views.pager.getCurrentItem();
        for (int i = 0, bound = tabs.size(); i < bound; i++) {
            View tabView = views.tabLayout.getTabAt(i).getCustomView();
            TextView tabText = tabView.findViewById(R.id.tab_menu_text_list);
            View tabLine = tabView.findViewById(R.id.tab_menu_line_list);
            if (current == i) {
                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text));
                tabLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line));
            } else {
                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_text_inactive));
                tabLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    /**
     * Holds the tab screen's view references, looked up once when the view is created.
     */
    public static class ListViews {
        public final TextView toolbarTitle;
        public final MyComponentListTabLayout tabLayout;
        public final ViewPager pager;
        public final TextView hideMenuText;
        public ListViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.tabLayout = view.findViewById(R.id.tab_list);
            this.pager = view.findViewById(R.id.list_pager);
            this.hideMenuText = view.findViewById(R.id.hide_menu_text);
        }

    }
}
