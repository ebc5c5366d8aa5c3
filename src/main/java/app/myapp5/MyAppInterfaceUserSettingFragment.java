/*
 * Screen for editing which parts of an app's user interface are shown. On each view creation it
 * reads the app id and a view to scroll to from the host activity's intent. On the first creation
 * it loads the current settings with an authenticated GET, and the check menu item saves them with
 * a PUT. UpdateSettingResponseListener stores saved settings in appSetting, and populateSwitches
 * copies appSetting into the switches. The field request holds the latest call, so onStop can
 * cancel it and onStart can resend a load that was cut short.
 */
package app.myapp5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppInterfaceUserSettingFragment extends Fragment {

    public static final String TAG = MyAppInterfaceUserSettingFragment.class.getSimpleName();

    /**
     * appId is read from the activity intent on every view creation and becomes the last URL
     * segment of both the load and the save.
     */
    public String appId;
    public AppConfigModel appSetting;
    /**
     * Id of a view to scroll to, passed to the scroll runnable; 0 is the default when the intent
     * has no such extra.
     */
    public int selectedView;

    /**
     * The latest GET or PUT; a save replaces the load here, so onStop cancels whichever was sent
     * last, and onStart checks its type to decide whether to resend the load.
     */
    public StringRequest request;
    /**
     * Null until the first view creation assigns it; the save reads it without a null check, so a
     * save relies on that first creation having run.
     */
    public AppPrefs session;
    /**
     * Rebuilt on each onCreateView, and also stored as the root view's tag.
     */
    public ViewHolder views;
    /**
     * Limits the GET to the first view creation of this instance; onDestroy resets it. A view
     * created again takes the settings already loaded.
     */
    public Boolean firstLoad = true;

    /**
     * Registering for the options menu in the constructor makes onCreateOptionsMenu run, which
     * adds the save item.
     */
    public MyAppInterfaceUserSettingFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * A stored value of 0 checks the switch, so a switch reads "shown", not "hidden";
     * InterfaceUserUpdateSettingRequest inverts it back. hideMessage 0 shows the active text.
     */
    public static void populateSwitches(MyAppInterfaceUserSettingFragment fragment) {
        // For example, hideLogin 0 checks hideLoginSwitch, while 1 or any other non-zero value
        // leaves it unchecked.
        boolean hideLoginVal = fragment.appSetting.hideLogin == 0;
        fragment.views.hideLoginSwitch.setChecked(hideLoginVal);

        boolean hideCartVal = fragment.appSetting.hideCart == 0;
        fragment.views.hideCartSwitch.setChecked(hideCartVal);

        boolean hideNearMeVal = fragment.appSetting.hideNearMe == 0;
        fragment.views.hideNearMeSwitch.setChecked(hideNearMeVal);

        boolean hideAccountShoppingVal = fragment.appSetting.hideAccountShopping == 0;
        fragment.views.hideAccountShoppingSwitch.setChecked(hideAccountShoppingVal);

        boolean hideAccountDiscussionVal = fragment.appSetting.hideAccountDiscussion == 0;
        fragment.views.hideAccountDiscussionSwitch.setChecked(hideAccountDiscussionVal);

        boolean hideMessageVal = fragment.appSetting.hideMessage == 0;
        if (hideMessageVal) {
            fragment.views.hideMessageText.setText(fragment.getString(R.string.my_app_setting_hide_message_active));
        } else {
            fragment.views.hideMessageText.setText(fragment.getString(R.string.my_app_setting_hide_message_not_active));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the save menu; its R.id.check item starts the PUT in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_my_app_setting_main_navigation, container, false);
        // toolbarTitle is looked up in the activity rather than in the inflated layout, so the
        // activity's toolbar must already exist when this runs.
        views = new ViewHolder(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedView = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);

        views.toolbarTitle.setText(getString(R.string.my_app_setting_account));

        // The scroll is posted to run 500 ms later on the scroll view's queue, not inside
        // onCreateView, when the new layout has not yet been measured.
        views.navigationScrollView.postDelayed(new InterfaceUserScrollToViewRunnable(this, selectedView), 500L);
        views.customIconLayout.setOnClickListener(new CustomIconClickListener(this));
        views.hideMessageLayout.setOnClickListener(new InterfaceUserClickListener(this));

        // firstLoad is cleared at once, so later view creations of this instance skip the network
        // load.
        if (firstLoad) {
            firstLoad = false;

            // session is created on a first load with or without a connection, as the save reads it.
            session = new AppPrefs(getActivity());
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The app id is added as the last path segment; String.format turns a null appId
                // into the text null.
                String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);

                request = new AuthHeaderRequest(this, Request.Method.GET, url, new ViewInterfaceUserResponseListener(this), new LoadErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_setting_interface_user");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (appSetting != null) {
            populateSwitches(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.check) {
            // Disabling the item blocks repeat taps while a save is pending; each failing branch
            // below, and the error and failure paths of the two listeners, enable it again.
            item.setEnabled(false);

            if (AppUtils.isNetworkConnected(getActivity())) {
                // If the user is not logged in, no request is sent and the item is enabled again
                // after the toast.
                if (session.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                    // The PUT goes to the same URL as the load, and both listeners get the menu
                    // item so they can enable it again.
                    request = new InterfaceUserUpdateSettingRequest(this,
                            Request.Method.PUT,
                            url,
                            new UpdateSettingResponseListener(this, item),
                            new InterfaceUserUpdateSettingErrorListener(this, item));

                    AppController.getInstance().addRequest(request, "update_my_app_setting");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        // Even the handled check item falls through to the superclass, so this returns the default
        // result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop before its reply filled appSetting is sent again (Volley marks
        // a reply delivered before the listener runs, and drops it once cancelled).
        if (request instanceof AuthHeaderRequest && request.isCanceled() && appSetting == null) {
            request = new AuthHeaderRequest(this, Request.Method.GET, request.getUrl(), new ViewInterfaceUserResponseListener(this), new LoadErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_setting_interface_user");
        }
    }

    @Override
    public void onStop() {
        // Cancelling on stop keeps Volley from delivering results to the listeners once the screen
        // is no longer visible. A load cancelled here is sent again in onStart.
        if (request != null) request.cancel();

        super.onStop();
    }

    /**
     * Finds each widget once per inflated layout; all fields except toolbarTitle come from the
     * fragment's own view, and an id missing from the layout leaves that field null.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final CustomFontSwitch hideLoginSwitch;
        public final CustomFontSwitch hideCartSwitch;
        public final CustomFontSwitch hideNearMeSwitch;
        public final CustomFontSwitch hideAccountShoppingSwitch;
        public final CustomFontSwitch hideAccountDiscussionSwitch;
        public final RelativeLayout customIconLayout;
        public final ScrollView navigationScrollView;
        public final TextView hideMessageText;
        public final RelativeLayout hideMessageLayout;

        public ViewHolder(View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            hideLoginSwitch = v.findViewById(R.id.hide_login_switch);
            hideCartSwitch = v.findViewById(R.id.hide_cart_switch);
            hideNearMeSwitch = v.findViewById(R.id.hide_near_me_switch);
            hideAccountShoppingSwitch = v.findViewById(R.id.hide_account_shopping_switch);
            hideAccountDiscussionSwitch = v.findViewById(R.id.hide_account_discussion_switch);
            customIconLayout = v.findViewById(R.id.custom_icon_layout);
            navigationScrollView = v.findViewById(R.id.navigation_scrollview);
            hideMessageText = v.findViewById(R.id.hide_message);
            hideMessageLayout = v.findViewById(R.id.hide_message_layout);
        }
    }
}
