/*
 * Hosts a tabbed editor for a component. A ViewPager takes its pages from a TabPage list, and a
 * custom tab strip is built from the same list, so tab i matches page i. The first page is always
 * a ComponentFormFragment. A CtaFormFragment page is added only when the host is
 * MyComponentUpdateActivity, and its label depends on that activity's mode. Toolbar menu actions
 * do not use this fragment's own pages; they go through the activity's helper form fragment, which
 * supplies the component, the login state and the form fields. The view holder and the tab list
 * are built in onCreateView, so the menu and color methods rely on it having run.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyComponentCTATabLayout;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter2.MyComponentCtaUpdatePagerAdapter;
import app.model.TabPage;
import app.ui.ReferralLinkDialog;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;
import com.android.volley.Request;

public class MyComponentCtaUpdateTabsFragment
    extends Fragment {

    /**
     * Null until onCreateView runs; updateTabColors and onCreateOptionsMenu both read views from
     * it, so they depend on the layout already existing.
     */
    public MyComponentCtaFormViews views;
    /**
     * Page list shared by the pager adapter and the tab strip. Its size is the loop bound in
     * updateTabColors, so it must match the number of tabs in the layout.
     */
    public ArrayList<TabPage> tabs;
    public MyComponentCtaUpdatePagerAdapter pagerAdapter;
    /**
     * Set in onAttach and used for every color and drawable lookup in this fragment.
     */
    public Context context;

    public MyComponentCtaUpdateTabsFragment() {
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Repaints every tab from the pager's current page: the tab at that index gets the active text
     * and line colors, and all others get the inactive ones. With two tabs and the pager on page
     * 1, tab 0 turns inactive and tab 1 active. Each tab must carry a custom view holding both the
     * text view and the line view, or the lookups fail with a NullPointerException.
     */
    public void updateTabColors() {
        int selected = views.tabPager.getCurrentItem();
        int tabCount = tabs.size();
        for (int i = 0; i < tabCount; i++) {
            View customView = views.tabLayout.getTabAt(i).getCustomView();
            TextView menuText = (TextView) customView
                .findViewById(R.id.tab_menu_text_cta);
            View menuLine = customView
                .findViewById(R.id.tab_menu_line_cta);
            if (selected == i) {
                menuText.setTextColor(androidx.core.content.ContextCompat
                    .getColor(context, R.color.account_wallet_tab_menu_text));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat
                    .getColor(context, R.color.account_wallet_tab_menu_line));
            } else {
                menuText.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.account_wallet_tab_menu_text_inactive));
                menuLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.account_wallet_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the ContextCompat lookups in updateTabColors and onCreateOptionsMenu.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The icon set below goes on the first item of this menu, whatever that item's id is.
        inflater.inflate(R.menu.check_link_view, menu);
        // Only a MyComponentUpdateActivity with a helper changes the icon; for any other host the
        // icon stays as inflated and the hide text is left untouched.
        if (getActivity() instanceof MyComponentUpdateActivity && ((MyComponentUpdateActivity)
            getActivity()).helper != null) {
            // Reads the helper's mode, not the activity's mode used in onCreateView. Mode 1 shows
            // the hide icon and removes the hide text; any other mode shows the show icon and
            // makes the text visible.
            if (((MyComponentUpdateActivity) getActivity()).helper.mode == 1) {
                menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_hide_white));
                views.hideMenuText.setVisibility(View.GONE);
            } else {
                menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_show_white));
                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(
            R.layout.fragment_my_component_cta_form, container, false);
        // The activity is passed because the toolbar title lives outside this fragment's layout.
        views = new MyComponentCtaFormViews(layout, getActivity());
        // The holder is stored as the layout's tag so code holding only the root view can reach
        // it.
        layout.setTag(views);
        if (getActivity() instanceof MyComponentUpdateActivity) {
            // Mode 1 picks the web toolbar title and any other mode picks the plain one; a
            // different host leaves the title as it was.
            if (((MyComponentUpdateActivity) getActivity()).mode == 1) {
                views.toolbarTitle.setText(
                    getString(R.string.my_component_cta_web_toolbar_title));
            } else {
                views.toolbarTitle
                    .setText(getString(R.string.my_component_cta_toolbar_title));
            }
        }

        // Define the page list
        tabs = new ArrayList<>();
        // Add the component info fragment
        tabs.add(
            new TabPage(R.string.my_component_cta_menu_tab_menu,
                new ComponentFormFragment()));
        // The button page is added only for MyComponentUpdateActivity, so any other host ends up
        // with a single page. Mode 1 uses the web label and other modes the plain label, but both
        // use CtaFormFragment.
        if (getActivity() instanceof MyComponentUpdateActivity) {
            if (((MyComponentUpdateActivity) getActivity()).mode == 1) {
                tabs.add(new TabPage(
                    R.string.my_component_cta_menu_tab_button_web,
                    new CtaFormFragment()));
            } else {
                tabs.add(
                    new TabPage(R.string.my_component_cta_menu_tab_button,
                        new CtaFormFragment()));

            }
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new MyComponentCtaUpdatePagerAdapter(
            getChildFragmentManager(),
            tabs,
            getActivity());
        views.tabPager.setAdapter(pagerAdapter);
        // Built from the same list as the adapter, which keeps tab indexes and page indexes
        // aligned.
        views.tabLayout.populateCtaTabs(tabs);
        // Swiping the pager selects the matching tab. The tab-to-pager direction is left to
        // TabSelectedListener, which is given this fragment.
        views.tabPager.addOnPageChangeListener(
            new TabLayout.TabLayoutOnPageChangeListener(
                views.tabLayout));
        // Register the tab selected listener once
        TabLayout tabLayout = views.tabLayout;
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tab 0 may already be selected, and reselecting a tab does not report a new selection, so
        // the colors are applied directly afterwards instead of being left to the listener.
        views.tabLayout.getTabAt(0).select();
        updateTabColors();
        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch needs an attached activity and casts it to MyComponentUpdateActivity
        // without checking its type, so this fragment expects that host. All three branches read
        // the form through the activity's helper.
        if (item.getItemId() == R.id.visible &&
            getActivity() != null) {
            // The visibility toggle needs both the helper and its loaded component, because the
            // dialog uses the component's name and its current visibility.
            if (((MyComponentUpdateActivity) getActivity()).helper != null
                && ((MyComponentUpdateActivity) getActivity()).helper.component != null) {
                ComponentFormFragment formFragment =
                    ((MyComponentUpdateActivity) getActivity()).helper;
                // Network is checked before login; either failure shows a short toast and no
                // dialog appears.
                if (AppUtils.isNetworkConnected(
                    formFragment.getActivity())) {
                    if (formFragment.apiHelper.isLoggedIn()) {
                        AlertDialog dialog;
                        // A visibility of 1 leads to the hide confirmation, with
                        // PreviewDialogClickListener as the confirm action. Any other value leads
                        // to the show confirmation, with ConfirmDialogClickListener. The message
                        // is formatted with the component name under the default locale.
                        if (formFragment.component.visibility == 1) {
                            // Confirm hide
                            AlertDialog.Builder builder =
                                new AlertDialog.Builder(
                                    formFragment.context);
                            builder.setTitle(formFragment
                                .getString(R.string.dialog_confirm_hide_title));
                            builder.setMessage(String.format(Locale.getDefault(),
                                    formFragment
                                        .getString(R.string
                                            .dialog_confirm_hide_message),
                                    formFragment.component.name));
                            builder.setPositiveButton(formFragment
                                .getString(R.string
                                    .dialog_invoice_confirm_button), new PreviewDialogClickListener(formFragment));
                            builder.setNegativeButton(formFragment
                                .getString(R.string.cancel), null);
                            dialog = builder.create();
                        } else {
                            // Confirm show
                            AlertDialog.Builder builder =
                                new AlertDialog.Builder(
                                    formFragment.context);
                            builder.setTitle(formFragment
                                .getString(R.string.dialog_confirm_show_title));
                            builder.setMessage(String.format(Locale.getDefault(),
                                    formFragment
                                        .getString(R.string
                                            .dialog_confirm_show_message),
                                    formFragment.component.name));
                            builder.setPositiveButton(formFragment
                                .getString(R.string
                                    .dialog_invoice_confirm_button), new ConfirmDialogClickListener(formFragment));
                            builder.setNegativeButton(formFragment
                                .getString(R.string.cancel), null);
                            dialog = builder.create();
                        }
                        Context context = formFragment.context;
                        // Attached before show, so it runs when the dialog first appears.
                        dialog.setOnShowListener(new CourierDialogShowListener(dialog,
                            context));
                        dialog.show();
                    } else {
                        Toast.makeText(formFragment.getContext(),
                            R.string.not_login_error,
                            Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(formFragment.getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT).show();
                }
            }
        } else if (item.getItemId() ==
            R.id.check &&
            getActivity() != null) {
            // Save branch: the menu item is disabled at once, and each path that does not queue a
            // request enables it again. Once a request is queued, the item is handed to the
            // response and error listeners.
            if (((MyComponentUpdateActivity) getActivity()).helper != null) {
                ComponentFormFragment formFragment =
                    ((MyComponentUpdateActivity) getActivity()).helper;
                // Disable save icon while request is loading
                item.setEnabled(false);

                String errorText = formFragment.getString(R.string.form_error_empty);

                // Initialise form valid to true
                boolean formValid = true;

                String nameErrorMinLength =
                    formFragment.getString(R.string.form_error_min_length);
                String fieldName = formFragment.getString(R.string.my_component_form_name);
                int minLength = formFragment.getResources()
                    .getInteger(R.integer.my_component_form_name_min_length);

                // An empty name gives the empty-field error, and a name shorter than the integer
                // resource gives the min-length error. If that resource were 3, the name "ab" has
                // length 2 and gets the min-length message, formatted with the field name and 3.
                if (formFragment.views.name.length() == 0) {
                    formValid = false;
                    formFragment.views.nameLayout.setError(String.format(errorText, fieldName));
                } else if (formFragment.views.name.length() < minLength) {
                    formValid = false;
                    formFragment.views.nameLayout.setError(String
                        .format(nameErrorMinLength, fieldName, minLength));
                }

                // Boolean.valueOf only boxes formValid, so the test is the same as using the flag
                // directly.
                if (Boolean.valueOf(formValid)) {
                    if (AppUtils.isNetworkConnected(formFragment.getActivity())) {
                        // Besides a login, both text fields must return non-null text before their
                        // values are read.
                        if (formFragment.apiHelper.isLoggedIn()
                            && formFragment.views.name.getText() != null
                            && formFragment.views.content.getText() != null) {
                            final String name =
                                formFragment.views.name.getText().toString();
                            final String content =
                                formFragment.views.content.getText().toString();
                            // Style is the selected position of the activity handler's spinner,
                            // sent as text; a Spinner reports -1 when nothing is selected.
                            int style = ((MyComponentUpdateActivity) formFragment
                                .getActivity()).handler.views.styleSpinner
                                .getSelectedItemPosition();
                            String visibility;
                            // The open-first switch decides the visibility field: checked sends
                            // "1" and unchecked sends "0".
                            if (formFragment.views.openFirstButton.isChecked()) {
                                visibility = "1";
                            } else {
                                visibility = "0";
                            }
                            // colNum comes from the same activity handler and is passed as an int.
                            int colNum = ((MyComponentUpdateActivity) formFragment.getActivity()).
                                handler.colNum;
                            // Stored on the helper rather than on this fragment, so the helper
                            // holds the in-flight request. Both listeners get the helper and the
                            // menu item, and the request is queued under the tag
                            // update_my_component_cta.
                            formFragment.pendingRequest = new MyComponentAlphaRequest(
                                formFragment,
                                Request.Method.POST,
                                "https://www.builder.example/api/v3/mycomponent/update_cta.php",
                                new UpdateCtaResponseListener(formFragment, item),
                                new UpdateCtaErrorListener(formFragment, item),
                                name,
                                content,
                                String.valueOf(style),
                                visibility,
                                colNum);
                            AppController.getInstance().addRequest(formFragment.pendingRequest,
                                "update_my_component_cta");
                        } else {
                            Toast.makeText(formFragment.getContext(),
                                R.string.not_login_error,
                                Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(formFragment.getContext(),
                            R.string.no_connection_error,
                            Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    item.setEnabled(true);
                }
            }
        } else if (item.getItemId() == R.id.link_view &&
            getActivity() != null) {
            if (((MyComponentUpdateActivity) getActivity()).helper != null) {
                ComponentFormFragment formFragment =
                    ((MyComponentUpdateActivity) getActivity()).helper;
                // The link dialog needs a context that is an AppCompatActivity, because its
                // fragment manager is taken from it. It also needs a loaded component to supply
                // the link.
                if (formFragment.getContext() != null && formFragment.component != null) {
                    // Show link view dialog
                    ReferralLinkDialog dialog = new ReferralLinkDialog();
                    dialog.link = formFragment
                        .component.linkView;
                    dialog.layoutId = R.layout.dialog_link_view_component;
                    dialog.show(((AppCompatActivity) formFragment.getContext())
                        .getSupportFragmentManager(), "link_view");
                    dialog.setStyle(1, R.style.DialogSlideAnim);
                }
            }
        }
        // Every item, whether handled above or not, ends with the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects the views used above. The toolbar title is looked up in the activity; the tab
     * strip, pager and hide text are looked up in the fragment layout.
     */
    public static class MyComponentCtaFormViews {

        public final TextView toolbarTitle, hideMenuText;
        public final MyComponentCTATabLayout tabLayout;
        public final ViewPager tabPager;

        public MyComponentCtaFormViews(View view,
                                       Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            tabLayout = view.findViewById(R.id.tab_cta);
            tabPager = view.findViewById(R.id.cta_pager);
            hideMenuText = view.findViewById(R.id.hide_menu_text);
        }
    }
}
