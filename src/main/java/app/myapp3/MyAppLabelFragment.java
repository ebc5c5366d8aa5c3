/*
 * Screen for an app's label setting: a flag checkbox, a default label input and a setting area
 * whose colour follows the premium state. The first onCreateView fetches the app with
 * ViewLabelRequest. appInfo, set outside this file, is what bindLabelState and updateMembershipUi
 * read. The check item sends the flag with a PUT through submitLabel and then finishes the
 * activity. pendingRequest holds whichever request was queued last.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppLabelFragment extends Fragment {

    public static final String TAG = MyAppLabelFragment.class.getSimpleName();

    public View rootView;
    /**
     * True until the first onCreateView sends the fetch; onDestroy sets it back. A view recreated
     * on the same instance skips both the fetch and the session setup.
     */
    public Boolean initialLoad = true;

    public String appId;
    public MyAppLabelViews views;
    public AppPrefs session;
    /**
     * Null until filled in from outside this file; updateMembershipUi tolerates null, but
     * bindLabelState dereferences it and needs it set.
     */
    public AppConfigModel appInfo;
    /**
     * Holds the fetch or the later update, whichever was queued last; onDestroy cancels only that
     * one.
     */
    public StringRequest pendingRequest;

    public MyAppLabelFragment() {
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // load layout
        rootView = inflater.inflate(R.layout.fragment_my_app_label, container, false);
        views = new MyAppLabelViews(rootView, getActivity());
        rootView.setTag(views);

        // initialize variables
        appId = this.getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // initialize form
        views.toolbarTitle.setText(getString(R.string.my_app_label));

        //action for flag check box
        views.flagCheckBox.setOnCheckedChangeListener(new ReloadOnCheckListener(this));

        // The ReloadOnCheckListener set just above is the one active until bindLabelState replaces
        // it.
        if (initialLoad) {
            initialLoad = false;
            session = new AppPrefs(getActivity());
            if (AppUtils.isNetworkConnected(getActivity())) {
                // GET to the app endpoint plus "/" plus appId; String.format writes a null appId
                // as the text null.
                pendingRequest = new ViewLabelRequest(this,
                        Request.Method.GET,
                        String.format("%s/%s", "https://app.appmaker.example/api/myapp", appId),
                        new ViewLabelResponseListener(this),
                        new FetchErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "view_my_app_label");
            } else {
                // Only a toast is shown; initialLoad is already false, so the fetch is not retried
                // when the view is recreated.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here, not on stop, so the update queued as the screen closes still goes out;
        // a reply after this reaches no listener.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        initialLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // submitLabel only queues the PUT; the activity is finished right away, without
            // waiting for its reply.
            submitLabel(item);
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing while appInfo is null. Otherwise the premium-true colour is used only when
     * premiumFlag is set and the box is checked. Every other case uses the premium-false colour
     * and disables the default label input. For example, premiumFlag true with the box unchecked
     * takes the else branch and disables the input.
     */
    public static void updateMembershipUi(final MyAppLabelFragment fragment) {
        if(fragment.appInfo != null) {
            //check if premium membership flag is true
            if (fragment.appInfo.premiumFlag && fragment.views.flagCheckBox.isChecked() == true) {
                //make custom label enabled
                fragment.views.settingLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.membership_premium_true));
                fragment.views.settingLayout.setOnClickListener(new PremiumRequiredClickListener(fragment));
                fragment.views.defaultLabelLayout.setEnabled(true);
            } else {
                //make custom label disabled
                fragment.views.settingLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.membership_premium_false));
                fragment.views.defaultLabelLayout.setEnabled(false);
            }
        }
    }

    public static void bindLabelState(final MyAppLabelFragment fragment) {
        // Checked only when useLabelFlag equals 1; any other value, such as 0 or 2, leaves the box
        // unchecked.
        fragment.views.flagCheckBox.setChecked(fragment.appInfo.useLabelFlag == 1);
        // This runs before the new CheckedChangeListener is attached below, so if setChecked above
        // changed the state, it fired the ReloadOnCheckListener from onCreateView.
        fragment.views.defaultLabelInput.setText(fragment.appInfo.labelDefault);

        //action for flag check box
        fragment.views.flagCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(fragment));
    }

    public final void submitLabel(final MenuItem item) {
        // The box stays disabled while a request is out; each local failure branch below turns it
        // back on, together with the menu item.
        views.flagCheckBox.setEnabled(false);
        // check connection and login status
        if (AppUtils.isNetworkConnected(getActivity())) {
            // session is assigned only during the first onCreateView pass, so that pass must have
            // run before this call.
            if (session.isLoggedIn()) {
                // make request
                pendingRequest = new UseLabelFlagRequest(this,
                        Request.Method.PUT,
                        String.format("%s/%s", "https://app.appmaker.example/api/myapp", appId),
                        new UpdateLabelResponseListener(this, item),
                        new UpdateLabelErrorListener(this, item));
                AppController.getInstance().addRequest(pendingRequest, "update_my_app_label");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
                views.flagCheckBox.setEnabled(true);
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            item.setEnabled(true);
            views.flagCheckBox.setEnabled(true);
        }
    }

    /**
     * Holder for the label screen's views; the toolbar title comes from the activity and the rest
     * from the fragment's root view.
     */
    public static class MyAppLabelViews {
        public final TextView toolbarTitle;
        public final CheckBox flagCheckBox;
        public final RelativeLayout settingLayout;
        public final EditText defaultLabelInput;
        public final TextInputLayout defaultLabelLayout;

        public MyAppLabelViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            flagCheckBox = rootView.findViewById(R.id.app_label_flag);
            settingLayout = rootView.findViewById(R.id.setting_layout);
            defaultLabelLayout = rootView.findViewById(R.id.app_label_default_layout);
            defaultLabelInput = rootView.findViewById(R.id.app_label_default);
        }
    }

}
