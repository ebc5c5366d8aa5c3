/*
 * Screen that lets an admin choose which products another account may manage. onCreateView reads
 * the target account's view id from the activity's intent and queues a POST load, whose listener
 * fills products and binds the list. The check menu item queues an update built from those
 * selections. The request field holds whichever of the two was sent last. onStop cancels it, and
 * for a load that got no reply it sets needsLoad so that onStart sends the load again.
 */
package account.admin;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.SelectableOption;
import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class AdminSettingFragment extends Fragment {
    /**
     * Built in onCreateView and read by AdminViewResponseListener when it attaches the product
     * list.
     */
    public AdminSettingViews views;
    /**
     * Created in onCreateView; both request classes read the token and language from it when
     * Volley builds their bodies.
     */
    public AppPrefs userSession;

    /**
     * Only the latest request is kept, so starting an update replaces the reference to a load that
     * may still be pending, and onStop cancels only what this field holds.
     */
    public StringRequest request;

    /**
     * Set true in onCreate and onDestroy and cleared when the load starts, so a view rebuilt
     * within one instance does not load again. onStop sets it again when it cancels a load that
     * had no reply, and onStart then loads.
     */
    public Boolean needsLoad = true;

    public static final String TAG = AdminSettingFragment.class.getSimpleName();

    /**
     * Set from the activity's intent extra in onCreateView and sent as admin_view_uid by both
     * request types; it is null when the extra is absent.
     */
    public String adminViewUid;

    /**
     * Set by AdminViewResponseListener; its adminProducts string decides which products start out
     * selected.
     */
    public UserProfile account;
    public String[] productNames;
    /**
     * Filled by AdminViewResponseListener with one entry per available product;
     * AdminSettingRequest sends the ids of the entries marked selected.
     */
    public ArrayList<SelectableOption> products;
    
    /**
     * Holds views from two places: the title comes from the host activity's toolbar and the list
     * from this fragment's layout, so the activity's layout must contain toolbar_title.
     */
    public static class AdminSettingViews {
        public final TextView toolbarTitle;

        public final RecyclerView productList;

        public AdminSettingViews(View adminSettingView, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            productList = (RecyclerView) adminSettingView.findViewById(R.id.admin_products);
        }
    }

    /**
     * Registers for options-menu callbacks so that onCreateOptionsMenu is called to inflate the
     * check item.
     */
    public AdminSettingFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        needsLoad = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View adminSettingView = inflater.inflate(R.layout.fragment_admin_setting, container, false);
        views = new AdminSettingViews(adminSettingView, getActivity());
        adminSettingView.setTag(views);

        Intent starterIntent = getActivity().getIntent();
        adminViewUid = starterIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");

        views.toolbarTitle.setText(getString(R.string.account_admin_setting_title));

        // Progress dialog
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        userSession = new AppPrefs(getContext());

        // The load starts here only for the first view of this instance; a view rebuilt later
        // skips it.
        if(needsLoad) {
            needsLoad = false;
            // Without a connection only a toast is shown and needsLoad stays false, so onStart
            // does not retry the load either.
            if (AppUtils.isNetworkConnected(getActivity())) {
                request = new AdminViewRequest(AdminSettingFragment.this, Request.Method.POST,
                        "https://www.appmaker.example/api/v3/account/admin_view.php", new AdminViewResponseListener(this), new AdminViewErrorListener(this));

                AppController.getInstance().addRequest(request, "view_account_admin");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return adminSettingView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled until a reply arrives so that a second tap cannot queue a duplicate update.
            // Each branch below that sends nothing enables it again, and both listeners enable it
            // on failure.
            item.setEnabled(false);
            
            String form_error_empty = getString(R.string.form_error_empty);
            String form_error_min_length = getString(R.string.form_error_min_length);

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (userSession.isLoggedIn()) {
                    request = new AdminSettingRequest(AdminSettingFragment.this, Request.Method.POST,
                            "https://www.appmaker.example/api/v3/account/admin_setting_update.php", new AdminSettingResponseListener(this, item),
                            new AdminSettingErrorListener(this, item));

                    AppController.getInstance().addRequest(request, "update_account_admin_setting");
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
            // A load cancelled before its reply sets needsLoad so that onStart repeats it; a load
            // that was already answered is only cancelled.
            if (request instanceof AdminViewRequest && !request.hasHadResponseDelivered()) {
                needsLoad = true;
            } else if (request instanceof AdminSettingRequest) {
                // A cancelled Volley request delivers no callback, so neither listener would
                // enable the check item again; rebuilding the menu restores it.
                getActivity().invalidateOptionsMenu();
            }
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts a load that was cancelled by onStop before its response arrived.
        if (needsLoad && AppUtils.isNetworkConnected(getActivity())) {
            needsLoad = false;
            request = new AdminViewRequest(AdminSettingFragment.this, Request.Method.POST,
                    "https://www.appmaker.example/api/v3/account/admin_view.php", new AdminViewResponseListener(this), new AdminViewErrorListener(this));

            AppController.getInstance().addRequest(request, "view_account_admin");
        }
    }
}
