/*
 * Presents a form for creating a points reward, with points, reward and driver type inputs, and
 * sends it from the check menu item. The driver types are requested through loadDriverIcons,
 * guarded by firstLoad. onCreateView or onStart consume that flag, and onStop restores it when the
 * icon request was cut off or never sent. A rebuilt view takes over the old spinner adapter
 * instead of requesting the types again. One request field holds whichever request was sent last,
 * so onStop cancels only that one.
 */
package welbemex;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.Courier;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class WelbeMexFragment extends Fragment {

    /**
     * Read from the host activity's intent on each onCreateView.
     */
    public String appId;
    /**
     * RewardCreateRequest reads this to map the spinner position to a courier type. While it is
     * null, a submit requests the types again instead of sending.
     */
    public ArrayList<Courier> driverIcons;
    /**
     * Stops the icon request from being sent again when only the view is recreated. onCreate
     * resets it for a new fragment instance, and onStop when the icon load did not finish.
     */
    public boolean firstLoad = true;
    public AppPrefs sessionManager;
    /**
     * A new request replaces the reference, so onStop can only cancel the most recent one, whether
     * it is the icon request or the reward request.
     */
    public StringRequest request;
    public FragmentViews views;
    public View rootView;

    public WelbeMexFragment() {
        // Without this, onCreateOptionsMenu is not called and the check item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
            R.layout.fragment_driver_points_reward_form, container, false);
        // The driver types that a view rebuilt for this fragment takes over from the old view.
        SpinnerAdapter driverTypes = views != null ? views.driverTypeSpinner.getAdapter() : null;
        // The old spinner adapter is read above before this line replaces views; reading it
        // afterwards would give the new, empty spinner.
        views = new FragmentViews(rootView, getActivity());
        rootView.setTag(views);
        appId = getActivity().getIntent().getStringExtra(
            "com.welvevex.buataplikasiandroid.selected_app_id");
        sessionManager = new AppPrefs(getActivity());
        views.pointsInput.addTextChangedListener(new PointsTextWatcher(this));
        views.rewardInput.addTextChangedListener(new RewardTextWatcher(this));
        views.toolbarTitle.setText(getString(R.string.driver_points_reward_create_title));
        // The first view of this instance requests the icons; a later view of the same instance
        // reuses the adapter saved from the old spinner.
        if (firstLoad) {
            firstLoad = false;
            loadDriverIcons();
        } else {
            views.driverTypeSpinner.setAdapter(driverTypes);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This covers an onStop that reset firstLoad while the view stayed alive. In that case
        // onCreateView does not run again, so the icons are requested here.
        if (firstLoad && views != null) {
            firstLoad = false;
            loadDriverIcons();
        }
    }

    /**
     * A request is only sent when a network is connected. Otherwise a toast is shown and firstLoad
     * stays false until onStop resets it, since no request was stored, or until a submit finds the
     * types missing.
     */
    private void loadDriverIcons() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            request = new AuthenticatedRequest(this, Request.Method.GET,
                UrlBuilder.newBuilder("https://app.appbuilder.example/api/myapp/courierIcon/all?unique_id=").append(
                    appId).toString(),
                new CourierIconResponseListener(this), new ErrorLogListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_driver_icon");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item stays disabled while a reward request is in flight. Every path below that
            // sends nothing enables it again at once, and the reward listeners enable it on
            // failure.
            menuItem.setEnabled(false);
            String errorMessage = getString(R.string.form_error_empty);
            // Both fields are checked before deciding, so each empty field shows its own error.
            Boolean isValid = true;
            String pointsLabel = getString(R.string.driver_points_reward_points);
            if (views.pointsInput.length() == 0) {
                // form_error_empty is a format string that takes the field pointsLabel.
                views.pointsLayout.setError(String.format(errorMessage, pointsLabel));
                isValid = false;
            }
            String rewardLabel = getString(R.string.driver_points_reward_reward);
            if (views.rewardInput.length() == 0) {
                views.rewardLayout.setError(String.format(errorMessage, rewardLabel));
                isValid = false;
            }
            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (driverIcons == null) {
                        // The courier types never loaded: they are asked for again for the next tap.
                        Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                        loadDriverIcons();
                        menuItem.setEnabled(true);
                    } else if (sessionManager.isLoggedIn()) {
                        // RewardCreateRequest reads the inputs and driverIcons only when Volley
                        // builds the body.
                        request = new RewardCreateRequest(this, Request.Method.POST,
                            "https://www.appbuilder.example/api/v3/mydriverpoints/reward_create.php",
                            new RewardCreateResponseListener(this, menuItem),
                            new RewardCreateErrorListener(this, menuItem));
                        AppController.getInstance().addRequest(request, "driver_points_reward_create");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        menuItem.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    menuItem.setEnabled(true);
                }
            } else {
                menuItem.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        // A cancelled request delivers neither a response nor an error, so its listeners never
        // touch a stopped fragment. The menu is rebuilt so the check item is enabled again.
        StringRequest request = this.request;
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        // firstLoad is restored when nothing was sent, or when the last request was the icon
        // request and no reply had been delivered, so the next onStart asks again. A delivered
        // icon reply or a reward request leaves it false. For example, stopping during the icon
        // load resets the flag, while stopping after a reward submit does not.
        if (request == null || (request instanceof AuthenticatedRequest && !request.hasHadResponseDelivered())) {
            firstLoad = true;
        }
        super.onStop();
    }

    /**
     * Looks up the form's views once per created view. toolbarTitle lives in the activity's layout
     * rather than this fragment's, which is why the activity is needed.
     */
    public static class FragmentViews {

        public final TextView toolbarTitle;
        public final AppCompatEditText pointsInput;
        public final TextInputLayout pointsLayout;
        public final AppCompatEditText rewardInput;
        public final TextInputLayout rewardLayout;
        public final Spinner driverTypeSpinner;

        public FragmentViews(View rootView, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            pointsInput = (AppCompatEditText) rootView.findViewById(R.id.points);
            pointsLayout = (TextInputLayout) rootView.findViewById(R.id.points_layout);
            rewardInput = (AppCompatEditText) rootView.findViewById(R.id.reward);
            rewardLayout = (TextInputLayout) rootView.findViewById(R.id.reward_layout);
            driverTypeSpinner = (Spinner) rootView.findViewById(R.id.spinner_driver_type);
        }
    }
}
