/*
 * Form screen for ordering balance points, with a points field, a multiples field and a category
 * spinner held in BalancePointViews. Tapping the check item first confirms that both number fields
 * are non-empty. With a connection and a logged-in session, it then posts a
 * BalancePointOrderRequest whose listeners receive the menu item. The request is kept in
 * pendingRequest so onStop can cancel it.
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
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class BalancePointOrderFragment extends Fragment {

    public static final String TAG = BalancePointOrderFragment.class.getSimpleName();

    public BalancePointViews views;
    public String appId;
    public AppPrefs session;
    /**
     * Only the latest order request is referenced; a second submit overwrites it, so onStop
     * cancels just that one.
     */
    public StringRequest pendingRequest;

    public BalancePointOrderFragment() {
        // Without this the fragment's onCreateOptionsMenu is not called and the save menu with the
        // check item never appears.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // load layout
        final View rootView = inflater.inflate(R.layout.fragment_my_app_balance_point_order_form, container, false);
        // Needs an attached activity, because the toolbar title is looked up in the activity
        // rather than in the inflated layout.
        views = new BalancePointViews(rootView, getActivity());
        // Storing the holder as the root's tag lets code that only has the view reach the same
        // fields.
        rootView.setTag(views);

        // init prefs
        session = new AppPrefs(getActivity());
        appId = this.getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // initialize fragment
        views.toolbarTitle.setText(getString(R.string.balance_point_toolbar_create));
        // called when default point input is changed
        views.pointsInput.addTextChangedListener(new PointsTextWatcher(this));
        // called when multiples point input is changed
        views.multiplesInput.addTextChangedListener(new MultiplesTextWatcher(this));
        // point category spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.point_category, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.categorySpinner.setAdapter(adapter);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the check item is handled here; every item still goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled first against a double tap; each branch below that sends nothing re-enables
            // it, and a sent request hands the item to its listeners.
            item.setEnabled(false);
            // verify input
            Boolean success = true;
            // Both fields are checked before deciding, so when both are empty each shows its own
            // error in the same tap.
            String errorEmptyForm = getString(R.string.form_error_empty);
            String pointsInput = getString(R.string.balance_points_point);
            if (views.pointsInput.length() == 0) {
                // form_error_empty is used as a format string with the field's label as its one
                // argument.
                views.pointsLayout.setError(String.format(errorEmptyForm, pointsInput));
                success = false ;
            }
            String multiplesInput = getString(R.string.balance_points_multiples);
            if (views.multiplesInput.length() == 0) {
                views.multiplesLayout.setError(String.format(errorEmptyForm, multiplesInput));
                success = false ;
            }
            if (success) {
                // Login state is only checked when a connection is present, so an offline user
                // sees the connection toast even when logged out.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // make request
                        pendingRequest = new BalancePointOrderRequest(this,
                                Request.Method.POST,
                                "https://app.appmaker.example/api/customer/points/order",
                                new CreateBalancePointsResponseListener(this, item),
                                new BalanceOrderErrorListener(this, item));
                        // The request is handed to AppController with a tag; its outcome arrives
                        // later through the two listeners built above.
                        AppController.getInstance().addRequest(pendingRequest, "create_balance_points_order");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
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
        // After cancel, Volley delivers no reply for an order still in flight, so neither listener
        // runs once the screen has stopped.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Holder that looks up the form's views once; a field is null if its id is absent from the
     * view searched.
     */
    public static class BalancePointViews {

        public TextView toolbarTitle;
        public final AppCompatEditText pointsInput, multiplesInput, maxPointsInput;
        public final TextInputLayout pointsLayout, multiplesLayout;
        public final Spinner categorySpinner;

        public BalancePointViews(View form, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            // default points views
            pointsInput = form.findViewById(R.id.points);
            pointsLayout = form.findViewById(R.id.points_layout);
            // multiples points views
            multiplesInput = form.findViewById(R.id.multiples);
            multiplesLayout = form.findViewById(R.id.multiples_layout);
            // max points views
            maxPointsInput = form.findViewById(R.id.max_points);
            TextInputLayout maxPointsLayout = form.findViewById(R.id.max_points_layout);
            // category of point type
            categorySpinner = form.findViewById(R.id.spinner_category_type);
        }
    }

}
