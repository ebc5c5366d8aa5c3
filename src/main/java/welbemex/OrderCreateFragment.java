/*
 * Shows the form for creating a driver-points order and submits it through Volley. onCreateView
 * inflates the form, builds the OrderCreateViews holder, reads the app id from the activity
 * intent, attaches the points watcher and fills the order-type spinner from resources. Once per
 * creation it also starts the courier-icon GET. The check menu item checks the points field, the
 * connection, that courierIcons is set and that the session is logged in, and only then queues an
 * OrderCreateRequest POST. onCreateView, onStart and onStop share the request field and the
 * needsLoad flag: stopping cancels the latest request, and starting again restarts an icon load
 * that was cut off.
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
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.model.Courier;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class OrderCreateFragment extends Fragment {

    public static final String TAG = OrderCreateFragment.class.getSimpleName();
    public View rootView;
    /**
     * Null until onCreateView runs. onStart checks it so that an icon load never starts before the
     * views exist.
     */
    public OrderCreateViews views;
    public AppPrefs session;
    public String appId;
    /**
     * Stays null until the courier list is assigned, and a check tap refuses to submit while it is
     * null.
     */
    public ArrayList<Courier> courierIcons;
    /**
     * Holds only the most recently queued request. Queuing the create request drops the reference
     * to an icon load, and onStop cancels just this one request.
     */
    public StringRequest request;
    /**
     * Set while the courier icons still have to be fetched. onCreateView and onStart clear it just
     * before they start a load, so one pass never loads twice.
     */
    public boolean needsLoad = true;

    /**
     * Opts into the options menu so that onCreateOptionsMenu adds the check item.
     */
    public OrderCreateFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation, so the first onCreateView after it loads the icons and later
        // view re-creations skip the load unless it did not finish before the fragment stopped.
        this.needsLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start onCreateView has already cleared the flag. This branch therefore only
        // reloads after onStop found no delivered icon response.
        if (this.needsLoad && this.views != null) {
            this.needsLoad = false;
            loadCourierIcons();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_driver_points_order_form, container, false);
        // The holder also takes the activity because the title view is looked up in the activity
        // layout, not in this fragment's view.
        this.views = new OrderCreateViews(this.rootView, getActivity());
        this.rootView.setTag(this.views);
        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.session = new AppPrefs(getActivity());

        this.views.pointsInput.addTextChangedListener(new PointsTextWatcher(this));

        // Order-type choices come from a fixed resource array, while courier choices come from the
        // network.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.driver_points_order_type, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.orderTypeSpinner.setAdapter(adapter);

        // When the view is re-created while the flag is clear, the earlier load stands and both
        // the title and the fetch are skipped.
        if (this.needsLoad) {
            this.needsLoad = false;
            this.views.title.setText(getString(R.string.driver_points_order_create_title));

            loadCourierIcons();
        }

        return this.rootView;
    }

    private void loadCourierIcons() {
        // Load courier icons for the courier type spinner
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The app id is sent as the unique_id query parameter. Storing the request lets onStop
            // cancel it.
            this.request = new CourierIconsRequest(this, Request.Method.GET, "https://app.builder.example/api/myapp/courierIcon/all?unique_id=" + appId,
                    new DriverIconResponseListener(this),
                    new DriverIconErrorListener(this));
            AppController.getInstance().addRequest(this.request, "view_my_app_driver_icon");
        } else {
            // Offline, nothing is queued. If no request was ever stored, onStop sees null and sets
            // needsLoad, so the next start retries.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled to block repeat submits. Every path here that does not queue a request
            // enables it again, and the create listeners are handed the item.
            item.setEnabled(false);
            String checkMsg = getString(R.string.form_error_empty);
            Boolean valid = true;
            String field = getString(R.string.driver_points_order_points);

            // Check for a valid points.
            if (this.views.pointsInput.length() == 0) {
                // checkMsg is used as a format string, with the points field label as its
                // argument.
                views.pointsLayout.setError(String.format(checkMsg, field));
                valid = false;
            }

            if (valid) {
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                    // Returns early, so the courier and login checks are skipped while offline.
                    return super.onOptionsItemSelected(item);
                }

                if (courierIcons == null) {
                    // The courier types never loaded: they are asked for again for the next tap.
                    Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                    loadCourierIcons();
                    item.setEnabled(true);
                } else if (session.isLoggedIn()) {
                    request = new OrderCreateRequest(this, Request.Method.POST, "https://www.builder.example/api/v3/mydriverpoints/order_create.php",
                            new OrderCreateResponseListener(this, item),
                            new OrderCreateErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "driver_points_order_create");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels whichever request was queued last, whether the icon load or the order create.
        if (request != null) request.cancel();
        // Raises needsLoad when nothing was queued, or when the tracked icon request stopped
        // before its response arrived. A tracked create request leaves the flag as it is, so
        // stopping after a submit does not fetch the icons again.
        if (request == null || (request instanceof CourierIconsRequest && !request.hasHadResponseDelivered())) {
            this.needsLoad = true;
        }
        super.onStop();
    }

    /**
     * Holds the form's views. They are looked up once per view creation and kept as the root
     * view's tag.
     */
    public static class OrderCreateViews {
        public final TextView title;
        public final AppCompatEditText pointsInput;
        public final TextInputLayout pointsLayout;
        public final Spinner courierSpinner;
        public final Spinner orderTypeSpinner;

        public OrderCreateViews(View rootView, Activity activity) {
            this.title = activity.findViewById(R.id.toolbar_title);
            this.pointsInput = rootView.findViewById(R.id.points);
            this.pointsLayout = rootView.findViewById(R.id.points_layout);
            this.courierSpinner = rootView.findViewById(R.id.spinner_courrier_type);
            this.orderTypeSpinner = rootView.findViewById(R.id.spinner_order_type);
        }
    }
}
