/*
 * Loads the API settings of one app with a GET once a view exists, saves them with PUT from the
 * check item, and asks for a new key with POST through generateKey. All three requests share the
 * request field, so onStop cancels whichever was stored last. firstLoad gates the GET: loadApi
 * clears it, and onStop (for an unanswered GET) and onDestroyView set it back, so onStart or the
 * next onCreateView loads again.
 */
package app.dallazo;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * API settings of one app (id from the host intent): the API switch, the key with copy and
 * generate, and the allowed IP addresses. The check item saves the switch and the addresses.
 */
public class ApiFragment extends Fragment {
    public static final String TAG = ApiFragment.class.getSimpleName();

    public Views views;
    public AppPrefs session;
    public AppConfigModel appConfig;
    public String appId;
    public StringRequest request;
    /**
     * Gates the GET in loadApi; it is true for each new instance and each new view.
     */
    public boolean firstLoad = true;

    public ApiFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Holds the settings views. The toolbar title comes from the activity layout, so it can be
     * absent, which is why onCreateView checks it for null.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final SwitchCompat apiFlag;
        public final TextView apiKey;
        public final ImageButton copyButton;
        public final Button generateButton;
        public final EditText whitelistIps;
        public final TextView guideButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            apiFlag = view.findViewById(R.id.api_flag);
            apiKey = view.findViewById(R.id.api_key);
            copyButton = view.findViewById(R.id.copy_link);
            generateButton = view.findViewById(R.id.generate_button);
            whitelistIps = view.findViewById(R.id.whitelist_ips);
            guideButton = view.findViewById(R.id.guide);
        }
    }

    /**
     * Asks the server for a new key; the button stays disabled until the reply.
     */
    public static void generateKey(ApiFragment fragment, Button generateButton) {
        // Each path that sends nothing enables the button again here; once a request is queued,
        // the generate listeners receive the button to handle.
        generateButton.setEnabled(false);
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // Stored in the shared request field, replacing whatever was there, so onStop
                // cancels this request.
                fragment.request = new DallaZoGenerateRequest(fragment, Request.Method.POST,
                        String.format("%s/%s/%s", "https://app.appmaker.example/api/myapp", fragment.appId, "api/generate"),
                        new DallaZoGenerateResponseListener(fragment, generateButton),
                        new DallaZoGenerateErrorListener(fragment, generateButton));
                AppController.getInstance().addRequest(fragment.request, "generate_my_app_api");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                generateButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            generateButton.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_api, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // An absent extra leaves appId null, and String.format then writes the word null into each
        // URL path.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        if (views.toolbarTitle != null)
            views.toolbarTitle.setText(getString(R.string.my_app_api_toolbar_title));

        // Listeners are attached on each new view, because a recreated view brings new widgets.
        views.apiFlag.setOnCheckedChangeListener(new PremiumCheckedChangeListener(this));
        views.copyButton.setOnClickListener(new CopyLinkClickListener(this));
        views.guideButton.setOnClickListener(new GuideClickListener(this));

        // Only the first view of a load cycle starts the GET; onStart repeats it only when onStop
        // cancelled an unanswered GET.
        if (firstLoad) {
            loadApi();
        }

        return rootView;
    }

    private void loadApi() {
        // Cleared before the network and login checks, so a failed check does not retry on the
        // next onStart; only a new view after onDestroyView tries again.
        firstLoad = false;
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                request = new DallaZoViewRequest(this, Request.Method.GET,
                        String.format("%s/%s/%s", "https://app.appmaker.example/api/myapp", appId, "api"),
                        new DallaZoViewResponseListener(this),
                        new DallaZoViewErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_api");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // views stays null until the first onCreateView, and the GET needs the session and appId
        // that onCreateView sets.
        if (firstLoad && views != null) {
            loadApi();
        }
    }

    @Override
    public void onDestroyView() {
        // The next onCreateView reloads, since a new view starts with empty widgets.
        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Blocks a second PUT while one is pending; paths that send nothing enable it again,
            // and the update listeners receive the item for a queued request.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new DallaZoUpdateRequest(this, Request.Method.PUT,
                            String.format("%s/%s/%s", "https://app.appmaker.example/api/myapp", appId, "api"),
                            new DallaZoUpdateResponseListener(this, item),
                            new DallaZoUpdateErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_my_app_api");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Only an unanswered GET is marked for reload; a cancelled PUT or key request is not
            // resent.
            if (request instanceof DallaZoViewRequest && !request.hasHadResponseDelivered()) {
                firstLoad = true;
            }
            // Cancelling keeps the listeners from touching the fragment's views after it stops.
            request.cancel();
        }
        super.onStop();
    }
}
