/*
 * Loads and saves the welcome setting of the app whose id arrives as an intent extra. onCreateView
 * builds the view holder, wires the save button and sends the load once, guarded by firstLoad.
 * onStop cancels whichever request is stored and, if that was an unanswered load, sets firstLoad
 * again so onStart resends it. Saves from the menu item or the button go through updateWelcome,
 * which needs a connection and a login. bindWelcome fills the form from welcomeData and only then
 * attaches the flag listener.
 */
package app.myapp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Welcome message setting of one app: a flag and a message, loaded once and saved from the check
 * item, the save button or a change of the flag.
 */
public class MyAppWelcomeFragment extends Fragment {
    public static final String TAG = MyAppWelcomeFragment.class.getSimpleName();
    public WelcomeViews holder;
    public String selectedAppId;
    public AppPrefs userSession;
    public AppConfigModel welcomeData;
    public StringRequest request;
    /**
     * True means the load is still to be sent. It is cleared just before each send and set again
     * by onDestroy or by onStop when the load had no reply.
     */
    public Boolean firstLoad = true;

    public MyAppWelcomeFragment() {
        // Without this the fragment never gets onCreateOptionsMenu, so the check item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // The item is passed so updateWelcome can disable it while the save is pending. The
            // superclass still decides the return value.
            updateWelcome(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_welcome, container, false);
        // The toolbar title is looked up in the activity, so the host layout must hold that id.
        holder = new WelcomeViews(view, getActivity());
        view.setTag(holder);

        selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        userSession = new AppPrefs(getActivity());

        holder.toolbarTitle.setText(getString(R.string.my_app_welcome_title));
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item means only the button is disabled.
                updateWelcome(null);
            }
        });

        // A view recreated from the back stack does not reload, since firstLoad stays false until
        // onDestroy or onStop resets it.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                loadWelcome();
            } else {
                // Offline, firstLoad is already false, so onStart does not retry. The load waits
                // for the next onDestroy.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the load again when onStop cancelled it before its reply arrived.
        if (firstLoad && holder != null && AppUtils.isNetworkConnected(getActivity())) {
            firstLoad = false;
            loadWelcome();
        }
    }

    /** Sends the load of the app's welcome message. */
    void loadWelcome() {
        request = new UniqueIdParamsRequest(this, Request.Method.POST,
                "https://api.service.example/api/v3/myapp/view_welcome.php",
                new WelcomeResponseListener(this),
                new ViewWelcomeErrorListener(this));
        // The request is kept in a field so onStop can cancel it.
        AppController.getInstance().addRequest(request, "view_my_app_welcome");
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Only an unanswered load is resent later. A cancelled save is dropped.
            if (request instanceof UniqueIdParamsRequest && !request.hasHadResponseDelivered()) {
                firstLoad = true;
            }
            request.cancel();
            // A cancelled save never replies, so the button is re-enabled here and the menu is
            // rebuilt to restore the check item.
            holder.submitButton.setEnabled(true);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
        super.onStop();
    }

    /**
     * Fills the form from welcomeData. The flag listener is attached only afterwards, so the
     * restored state sends nothing.
     */
    public static void bindWelcome(MyAppWelcomeFragment fragment) {
        // Only welcomeFlag == 1 checks the box. For example, 0 or 2 leave it unchecked.
        fragment.holder.welcomeFlagCheck.setChecked(fragment.welcomeData.welcomeFlag == 1);
        fragment.holder.welcomeMessageInput.setText(fragment.welcomeData.welcomeMessage);
        fragment.holder.welcomeFlagCheck.setOnCheckedChangeListener(new WelcomeFlagCheckedListener(fragment));
    }

    /**
     * Posts the flag and message. item is the check item when the save came from the menu, else
     * null; the save button stays disabled until the reply.
     */
    public final void updateWelcome(MenuItem item) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (userSession.isLoggedIn()) {
                if (item != null) {
                    item.setEnabled(false);
                }
                holder.submitButton.setEnabled(false);
                // This replaces the stored request, so onStop then cancels this save and not an
                // earlier load.
                request = new WelcomeSettingRequest(this, Request.Method.POST,
                        "https://api.service.example/api/v3/myapp/update_welcome.php",
                        new UpdateWelcomeResponseListener(this, item),
                        new WelcomeErrorListener(this, item));
                AppController.getInstance().addRequest(request, "update_my_app_welcome");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stored as the root view's tag by onCreateView.
     */
    public static class WelcomeViews {
        public final TextView toolbarTitle;
        public final CheckBox welcomeFlagCheck;
        public final EditText welcomeMessageInput;
        public final Button submitButton;

        public WelcomeViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            welcomeFlagCheck = view.findViewById(R.id.welcome_flag);
            welcomeMessageInput = view.findViewById(R.id.welcome_message);
            submitButton = view.findViewById(R.id.welcome_submit);
        }
    }
}
