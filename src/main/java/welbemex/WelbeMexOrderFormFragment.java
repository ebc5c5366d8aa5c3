/*
 * Fragment that loads one points order, shows its points and order type for editing, and saves or
 * deletes it through the options menu. onCreateView reads the app and order ids from the activity
 * intent, builds the views and sends the order load once. The request field holds the latest
 * request sent from this class, and onStop cancels it. needsLoad lets onStart resend the load when
 * onStop cut it off. Menu actions disable their item first and re-enable it on each path that
 * sends nothing.
 */
package welbemex;

import app.util.DialogUtils;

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

import app.model.Courier;
import app.model.CourierOption;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.util.ArrayList;

public class WelbeMexOrderFormFragment extends Fragment {

    public static final String logTag = OrderCreateFragment.class.getSimpleName();

    /**
     * Both come from intent extras in onCreateView; fillForm appends appId to the courier icon
     * URL.
     */
    public String appId, orderId;

    /**
     * Set in onCreate, and again in onStop when the order load is cancelled before its reply.
     * Cleared when the load is sent, so rebuilding the view does not reload the order.
     */
    public boolean needsLoad = true;

    public AppPrefs session;

    /**
     * Each load, update or icon send overwrites this field. onStop therefore cancels only the
     * latest of them, and uses its class to tell whether the order load was cut short.
     */
    public StringRequest request;
    public View rootView;

    public ArrayList<Courier> courierTypes;

    /**
     * fillForm reads points and orderType from it without a null check, so it must be set before
     * fillForm runs.
     */
    public CourierOption order;
    public OrderFormViews views;

    public WelbeMexOrderFormFragment() {
        // Without this call onCreateOptionsMenu is not invoked, and the check and delete items
        // never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new instance starts with a load pending; onCreateView clears the flag when it runs.
        needsLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_driver_points_order_form, container, false);

        // The toolbar title is looked up among the activity's views, and the form fields in the
        // layout just inflated.
        views = new OrderFormViews(rootView, getActivity());

        rootView.setTag(views);

        // Get selected apps ID
        Intent activityIntent = getActivity().getIntent();

        appId = activityIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        orderId = activityIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_points_order_id");

        // Initialize session manager
        session = new AppPrefs(getActivity());

        // Points event
        views.points.addTextChangedListener(new OrderPointsTextWatcher(this));

        // fillForm calls setSelection with order.orderType as a position, so the entries of
        // driver_points_order_type must follow the order type values; for example, orderType 2
        // shows the third entry.
        ArrayAdapter<CharSequence> orderTypesAdapter = ArrayAdapter
                .createFromResource(getContext(),
                        R.array.driver_points_order_type, R.layout.simple_spinner_item);

        orderTypesAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        views.orderTypeSpinner.setAdapter(orderTypesAdapter);

        if (needsLoad) {
            // The flag is cleared before the network and login checks. If either check fails, only
            // a toast appears and onStart does not retry; only onStop sets the flag again.
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadOrder();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disabled at once so repeated taps cannot send the update twice. Each branch below
            // that sends nothing turns it back on, and the update listeners receive the item so
            // they can re-enable it when the update fails.
            item.setEnabled(false);

            if (validatePoints()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        String requestUrl = "https://www.appmaker.example/api/v3/mydriverpoints/order_update.php";

                        // Storing the update in request means onStop cancels it. The load is not
                        // marked for resending, because this is not an OrderParamsRequest.
                        request = new OrderFormRequest(this, Request.Method.POST, requestUrl,
                                new PointsOrderUpdateResponseListener(this, item),
                                new OrderUpdateErrorListener(this, item));

                        AppController
                                .getInstance()
                                .addRequest(request, "driver_points_order_update");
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

            // Deleting runs the same points check as saving before the confirmation dialog is
            // shown.
            if (validatePoints()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                        alertDialog.setTitle(getString(R.string.points_order_delete_confirmation_title));
                        alertDialog.setMessage(getString(R.string.points_order_delete_confirmation_message));

                        // The Yes handler receives the item. Cancel and dismissing the dialog both
                        // re-enable it, so the item is not left disabled when the user backs out.
                        alertDialog
                                .setPositiveButton(
                                        getString(R.string.yes),
                                        new OrderDeleteClickListener(this, item)
                                );

                        alertDialog
                                .setNegativeButton(
                                        getString(R.string.cancel),
                                        (dialog, which) -> item.setEnabled(true)
                                );

                        alertDialog.setOnCancelListener(DialogUtils.cancelAsNegative((dialog, which) -> item.setEnabled(true)));

                        // Показываем сообщение
                        DialogUtils.show(alertDialog.create(), getContext());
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
    public void onStart() {
        super.onStart();

        // Sends the order load again if it was cancelled by onStop before its reply arrived.
        if (needsLoad && rootView != null && AppUtils.isNetworkConnected(getActivity()) && session.isLoggedIn()) {
            // Cleared before sending, so the load goes out once per stop and start cycle.
            needsLoad = false;

            loadOrder();
        }
    }

    private void loadOrder() {
        String requestUrl = "https://www.appmaker.example/api/v3/mydriverpoints/order_view.php";

        // The OrderParamsRequest class is what onStop checks to decide whether an undelivered load
        // should be resent.
        request = new OrderParamsRequest(this, Request.Method.POST, requestUrl,
                new OrderViewResponseListener(this), new OrderViewErrorListener(this));

        AppController
                .getInstance()
                .addRequest(request, "driver_points_order_view");
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Example: the user leaves the screen while the order is still loading, so no response
            // has been delivered. The flag is set, the request is cancelled, and onStart sends it
            // again on return. An interrupted update or icon request is cancelled without a retry.
            if (request instanceof OrderParamsRequest && !request.hasHadResponseDelivered()) {
                needsLoad = true;
            }

            request.cancel();
        }

        super.onStop();
    }

    /**
     * Needs views and order to be set already. After filling the title, points and order type, it
     * asks for the courier icon list by GET. That request replaces the stored one, so onStop
     * cancels it.
     */
    public static void fillForm(WelbeMexOrderFormFragment fragment) {
        fragment.views.title.setText(fragment.getString(R.string.driver_points_order_update_title));
        fragment.views.points.setText(String.valueOf(fragment.order.points));
        fragment.views.orderTypeSpinner.setSelection(fragment.order.orderType);

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            String requestUrl = UrlBuilder.newBuilder("https://app.appmaker.example/api/myapp/courierIcon/all?unique_id=")
                    .append(fragment.appId)
                    .toString();

            fragment.request = new OrderHeadersRequest(fragment, Request.Method.GET, requestUrl,
                    new OrderIconsResponseListener(fragment), new OrderIconsErrorListener(fragment));

            AppController
                    .getInstance()
                    .addRequest(fragment.request, "view_my_app_driver_icon");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final Boolean validatePoints() {
        String format = getString(R.string.form_error_empty);

        Boolean validation = Boolean.TRUE;

        String text = getString(R.string.driver_points_order_points);

        // Only emptiness is checked, so any text such as "0" passes. The error shown puts the
        // field label into the form_error_empty format.
        if (views.points.length() == 0) {
            views.pointsLayout.setError(String.format(format, text));

            validation = Boolean.FALSE;
        }

        return validation;
    }

    public static class OrderFormViews {
        public final TextView title;

        public final TextInputLayout pointsLayout;

        public final Spinner courierTypeSpinner, orderTypeSpinner;

        public final AppCompatEditText points;

        public OrderFormViews(View rootView, Activity activity) {
            title = activity.findViewById(R.id.toolbar_title);

            points = rootView.findViewById(R.id.points);
            pointsLayout = rootView.findViewById(R.id.points_layout);

            courierTypeSpinner = rootView.findViewById(R.id.spinner_courrier_type);

            orderTypeSpinner = rootView.findViewById(R.id.spinner_order_type);
        }
    }
}
