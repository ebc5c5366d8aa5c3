/*
 * Screen for an app's user register form settings. onCreateView fetches the app with a GET through
 * AppViewRequest. populateForm fills the flag switch and name field from appData when given a
 * response that holds those keys. The check menu item disables itself and sends the form with a
 * PUT. The latest Volley request is kept in request so onStop can cancel it.
 */
package app.myapp4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextInputLayout;

import app.model.AppConfigModel;
import app.productdialog.MultiProductClickListener;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.util2.AppUtils;

import org.json.JSONObject;

public class RegisterFormFragment extends Fragment {
    public static final String TAG = RegisterFormFragment.class.getSimpleName();
    public AppPrefs session;

    public String appId;
    public RegisterFormViews views;
    public StringRequest request;
    public AppConfigModel appData;
    public SelectMyAppFragment registerFormHelper;

    public RegisterFormFragment() {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for the check menu.
        this.setHasOptionsMenu(true);
    }

    /**
     * The response only decides which fields to touch; the values come from fragment.appData.
     * appData must already hold the parsed model, with a non-null flag when that key is present. A
     * flag of '1' checks the switch, and any other value unchecks it.
     */
    public static void populateForm(RegisterFormFragment fragment, JSONObject response) {
        if (!response.isNull("user_register_form_flag")) {
            fragment.views.flagSwitch.setChecked(fragment.appData.userRegisterFormFlag.equals("1"));
        }

        if (!response.isNull("user_register_form_name")) {
            if (fragment.appData.userRegisterFormName == null) {
                fragment.views.nameEditText.setText("");
            } else {
                // The field shows the name and view uid joined by '~', e.g. name Signup and uid 7
                // give Signup~7.
                fragment.views.nameEditText.setText(fragment.appData.userRegisterFormName + "~" + fragment.appData.userRegisterFormViewUid);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_register_form, container, false);

        views = new RegisterFormViews(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.my_app_register_form_toolbar));

        registerFormHelper = new SelectMyAppFragment();
        registerFormHelper.setup(appId, session, views.nameEditText);

        views.submitButton.setOnClickListener(new MultiProductClickListener(this, 1));

        // Loading needs a connection and a logged-in session; each failing check only shows a
        // toast and leaves the form empty.
        boolean isNetworkConnected = AppUtils.isNetworkConnected(getActivity());
        if (isNetworkConnected) {
            if (session.isLoggedIn()) {
                // Same endpoint as the update below: GET reads the app and PUT writes it, e.g.
                // appId 42 gives .../api/myapp/42.
                String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                request = new AppViewRequest(this, Request.Method.GET, url,
                        new ViewAppResponseListener(this), new ViewAppErrorListener(this));
                AppController.getInstance().addRequest(request, "view_app");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            //disable check
            item.setEnabled(false);

            // The item is disabled before any checks so repeated taps can't queue several PUT
            // requests; paths that send nothing turn it back on.
            boolean isNetworkConnected = AppUtils.isNetworkConnected(getActivity());
            if (isNetworkConnected) {
                if (session.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                    // Both listeners receive the item, so the request's outcome can act on it.
                    request = new MyAppPartnerHtmlRequest(this, Request.Method.PUT, url,
                            new UpdateAppResponseListener(this, item), new UpdateAppErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_app");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                    item.setEnabled(true);
                }
            } else {
                //enable check
                item.setEnabled(true);

                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Only the most recent request is cancelled, since each new load or update replaces this
        // field. A cancelled Volley request delivers to neither listener.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * The title comes from the activity toolbar; the switch, name field and button come from this
     * fragment's layout.
     */
    public static class RegisterFormViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch flagSwitch;
        public final CustomFontEditText nameEditText;
        public final Button submitButton;

        public RegisterFormViews(View view, Activity activity) {
            this.toolbarTitle = ((TextView) activity.findViewById(R.id.toolbar_title));
            this.flagSwitch = view.findViewById(R.id.user_register_form_flag);
            CustomFontTextInputLayout nameInputLayout = view.findViewById(R.id.user_register_form_name_layout);
            this.nameEditText = view.findViewById(R.id.user_register_form_name);
            this.submitButton = view.findViewById(R.id.user_register_form_button);
        }
    }
}
