/*
 * Loads one points order from the server and lets the user edit or delete it through the check and
 * delete menu items. onCreateView reads the app id and order id from the hosting activity's
 * intent, wires the text watchers and category spinner, and, when online, sends a GET whose
 * listener receives this fragment; populateForm copies a loaded pointsOrder into the form fields.
 * The check item validates the form and sends a PUT for the loaded order, while the delete item
 * validates and then asks for confirmation before DeleteBalancePointsListener acts. Each action
 * disables its menu item while it runs and hands the item to whichever listener finishes the work.
 * The last request started is kept in one field so onStop can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.model.PointsReward;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class BalancePointOrderUpdateFragment extends Fragment {
    public static final String TAG = BalancePointOrderUpdateFragment.class.getSimpleName();
    /**
     * Base endpoint: the load appends the order id plus an app_unique_id query, and the update
     * appends the loaded order's uniqueId.
     */
    private static final String endPointOrderUrl = "https://app.service.example/api/customer/points/order";
    /**
     * Built in onCreateView, so it is null before the view exists and every method that touches
     * the form needs it set.
     */
    public FormViews views;

    public AppPrefs sessionManager;
    public String appId;
    public String pointsOrderId;
    /**
     * Stays null until the load succeeds; the check action refuses to submit while it is null.
     */
    public PointsReward pointsOrder;
    /**
     * Each new request overwrites this field, so onStop cancels only the most recent one.
     */
    public StringRequest request;

    public BalancePointOrderUpdateFragment() {
        // Without this, onCreateOptionsMenu is never called and neither the check nor the delete
        // item appears.
        this.setHasOptionsMenu(true);
    }

    /**
     * Needs both views and pointsOrder to be non-null. orderCategory is used as a position in the
     * point_category adapter, so 0 selects the first entry, and the adapter must already be set.
     */
    public static void populateForm(BalancePointOrderUpdateFragment fragment) {
        fragment.views.toolbarTitle.setText(fragment.getString(R.string.balance_point_toolbar_edit));
        fragment.views.points.setText(String.valueOf(fragment.pointsOrder.points));
        fragment.views.multiples.setText(String.valueOf(fragment.pointsOrder.multiples));
        fragment.views.maxPoints.setText(String.valueOf(fragment.pointsOrder.maxPoints));
        fragment.views.categorySpinner.setSelection(fragment.pointsOrder.orderCategory);
    }

    /**
     * Checks every field before returning so that all errors show at once. The label is passed as
     * the argument of form_error_empty's format string. maxPoints is not checked and may be empty.
     */
    public final Boolean validateForm() {
        boolean valid = true;
        String errorMsg = getString(R.string.form_error_empty);

        String lbl = getString(R.string.balance_points_point);
        if (views.points.length() == 0) {
            views.pointsLayout.setError(String.format(errorMsg, lbl));
            valid = false;
        }

        lbl = getString(R.string.balance_points_multiples);
        if (views.multiples.length() == 0) {
            views.multiplesLayout.setError(String.format(errorMsg, lbl));
            valid = false;
        }

        return valid;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The menu supplies the check and delete ids that onOptionsItemSelected handles.
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_balance_point_order_form, container, false);

        // toolbarTitle is looked up in the activity rather than the fragment's view, so the
        // activity layout must contain toolbar_title.
        views = new FormViews(rootView, getActivity());
        rootView.setTag(views);

        // A missing extra gives null, and String.format later writes it into the URL as the text
        // "null".
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        pointsOrderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_points_order_id");

        sessionManager = new AppPrefs(getActivity());

        views.points.addTextChangedListener(new PointsTextWatcher(this));
        views.multiples.addTextChangedListener(new MultiplesTextWatcher(this));

        // The adapter is set here, before any load response arrives, so that populateForm's
        // setSelection has entries to select from.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.point_category, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.categorySpinner.setAdapter(adapter);

        if (AppUtils.isNetworkConnected(getActivity())) {
            sessionManager = new AppPrefs(getActivity());

            // With order id "42" and app id "a1", this gives the base URL followed by
            // "/42?app_unique_id=a1".
            String url = String.format("%s/%s?%s=%s", endPointOrderUrl, pointsOrderId, "app_unique_id", appId);
            request = new DomainAuthRequest(this, Request.Method.GET, url, new LoadViewPointResponseListener(this), new LoadViewPointErrorListener(this));
            AppController.getInstance().addRequest(request, "load_view_point");
        } else {
            // When offline, nothing is loaded and pointsOrder stays null, so a later check shows
            // data_not_loaded_error.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disabled against double taps. Each check branch that does not pass the item to a
            // listener turns it back on itself.
            item.setEnabled(false);

            if (validateForm()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (pointsOrder == null) {
                        Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    } else if (sessionManager.isLoggedIn()) {
                        // Uses the loaded order's uniqueId, not the id taken from the intent.
                        String url = String.format("%s/%s", endPointOrderUrl, pointsOrder.uniqueId);
                        // Both listeners receive the item so they can end the disabled state once
                        // the server answers.
                        request = new PointsRequest(this, Request.Method.PUT, url, new UpdateBalanceResponseListener(this, item), new BalancePointsErrorListener(this, item));
                        AppController.getInstance().addRequest(request, "update_balance_points_order");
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
        } else if (id == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            item.setEnabled(false);

            // Delete is gated on the same form validation as save.
            if (validateForm()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (sessionManager.isLoggedIn()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(getString(R.string.my_app_balance_point_message_order_title_delete));
                        alertDialog.setMessage(getString(R.string.my_app_balance_point_message_order_content_delete));
                        // Only the positive button acts; the negative button has no listener and
                        // just closes the dialog.
                        alertDialog.setPositiveButton(getString(R.string.yes), new DeleteBalancePointsListener(this, item));
                        alertDialog.setNegativeButton(getString(R.string.cancel), null);

                        AlertDialog alert = alertDialog.create();
                        DialogUtils.show(alert, getContext());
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

        // The superclass result is returned for every item, whether or not it was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop()
    {
        // A cancelled Volley request does not deliver its response, so no listener touches this
        // fragment after it stops.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Holds the form views looked up once, so the handlers and listeners do not repeat
     * findViewById.
     */
    public static class FormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText points;
        public final TextInputLayout pointsLayout;
        public final AppCompatEditText multiples;
        public final TextInputLayout multiplesLayout;
        public final AppCompatEditText maxPoints;
        public final Spinner categorySpinner;

        public FormViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            points = view.findViewById(R.id.points);
            pointsLayout = view.findViewById(R.id.points_layout);
            multiples = view.findViewById(R.id.multiples);
            multiplesLayout = view.findViewById(R.id.multiples_layout);
            maxPoints = view.findViewById(R.id.max_points);
            TextInputLayout maxPointsLayout = view.findViewById(R.id.max_points_layout);
            categorySpinner = view.findViewById(R.id.spinner_category_type);
        }
    }
}
