/*
 * Edits or deletes one price region. On the first view creation it fetches the region by id with
 * an authenticated GET whose listener fills the city name and adjustment fields. The check item
 * validates the adjustment and sends a PUT through CityAdjustmentRequest, while the delete item
 * asks for confirmation before PriceRegionDeleteConfirmListener sends a DELETE. Every request goes
 * into the shared request field, which onStop cancels; if that cancels an unanswered GET,
 * firstLoad is set so onStart fetches again.
 */
package app.courier;

import app.util.DialogUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import app.model.CityOption;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PriceRegionUpdateFormFragment extends Fragment {
    public static final String TAG = PriceRegionUpdateFormFragment.class.getSimpleName();

    /**
     * Widget holder, filled in onCreateView and used by the view listener to show the fetched
     * values.
     */
    public PriceRegionFormViews views;

    public AppPrefs session;
    /**
     * Latest request queued by this fragment or its delete dialog; onStop cancels it.
     */
    public StringRequest request;

    /**
     * Set by PriceRegionViewResponseListener when the GET succeeds; null until then.
     */
    public CityOption priceRegion;
    /**
     * Taken from the intent; -1 when the extra is missing, and that value is then used as the path
     * segment.
     */
    public int priceRegionId;

    /**
     * Reset in onCreate, so the GET runs once per fragment instance and not again when only the
     * view is recreated, unless onStop cancels it before its reply arrives.
     */
    public boolean firstLoad = true;

    public PriceRegionUpdateFormFragment() {
        // Needed for the menu callbacks to reach this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_courier_price_region_form, container, false);
        // toolbarTitle is found in the activity's layout, so it must exist there before this view
        // is created.
        views = new PriceRegionFormViews(view, getActivity());
        view.setTag(views);

        // Read on every view creation so the id is current before any request below or in onStart
        // uses it.
        priceRegionId = getActivity().getIntent().getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courier_price_region_id", -1);

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.my_list_courier_price_region_update_title));

        if (firstLoad) {
            firstLoad = false;

            // When either check fails only a toast appears, and since firstLoad is already false,
            // onStart does not retry the fetch.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://app.appbuilder.example/api/price-region", priceRegionId);
                    request = new PriceRegionGetRequest(this, Request.Method.GET, url, new PriceRegionViewResponseListener(this), new PriceRegionViewErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_price_region");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disabled while validating and sending; each path that does not queue the PUT
            // re-enables it.
            item.setEnabled(false);

            String errorFormat = getString(R.string.form_error_empty);
            Boolean isValid = true;

            String adjustmentFormatted = getString(R.string.my_list_courier_adjustment_name);
            // Only the adjustment is required; the city name is shown in a plain TextView.
            if (views.adjustmentInput.length() == 0) {
                views.adjustmentLayout.setError(String.format(errorFormat, adjustmentFormatted));
                isValid = false;
            }

            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        String url = String.format("%s/%s", "https://app.appbuilder.example/api/price-region", priceRegionId);
                        // This PUT replaces the GET in request, so a later onStop cancels the
                        // update rather than the fetch.
                        request = new CityAdjustmentRequest(this, Request.Method.PUT, url, new PriceRegionUpdateResponseListener(this), new PriceRegionUpdateErrorListener(this));
                        AppController.getInstance().addRequest(request, "update_price_region");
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

        } else if (itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            // Connectivity and login are checked before the dialog opens, so confirming goes
            // straight to the DELETE.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle(getString(R.string.my_list_courier_price_region_confirmation_title));
                    alertDialogBuilder.setMessage(getString(R.string.my_list_courier_price_region_confirmation_message));
                    alertDialogBuilder.setPositiveButton(getString(R.string.yes), new PriceRegionDeleteConfirmListener(this, item));
                    // A null listener means Cancel only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(alertDialogBuilder.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetches again only after onStop cancelled an unanswered GET; on a normal first start
        // firstLoad is already false from onCreateView, so one GET is sent, and views != null
        // skips starts before any view exists.
        if (firstLoad && views != null) {
            firstLoad = false;

            String url = String.format("%s/%s", "https://app.appbuilder.example/api/price-region", priceRegionId);
            request = new PriceRegionGetRequest(this, Request.Method.GET, url, new PriceRegionViewResponseListener(this), new PriceRegionViewErrorListener(this));
            AppController.getInstance().addRequest(request, "view_price_region");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // hasHadResponseDelivered tells whether Volley has delivered a result for the GET; if
            // not, firstLoad is set so the next onStart fetches again. A cancelled PUT or DELETE
            // is not resent.
            if (request instanceof PriceRegionGetRequest && !request.hasHadResponseDelivered()) {
                firstLoad = true;
            }
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Looks up the form's widgets once; toolbarTitle comes from the activity, the others from the
     * fragment's view.
     */
    public static class PriceRegionFormViews {
        public final TextView toolbarTitle;
        public final TextView cityNameView;
        public final AppCompatEditText adjustmentInput;
        public final TextInputLayout adjustmentLayout;

        public PriceRegionFormViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            cityNameView = view.findViewById(R.id.city_name);
            adjustmentInput = view.findViewById(R.id.adjustment);
            adjustmentLayout = view.findViewById(R.id.adjustment_layout);
        }
    }
}
