/*
 * Edits an existing courier service of a list. onCreateView reads the list id, service id and
 * current values from the activity intent and fills the form once per fragment instance. The check
 * item validates name and price, checks connectivity and login, and queues a CourierUpdateRequest
 * with the edited values; the delete item asks for confirmation in a dialog whose positive button
 * hands off to CourierDeleteConfirmListener. Each item is disabled when tapped, and each path that
 * neither sends nor shows the dialog enables it again at once. onStop cancels whatever request is
 * held in request.
 */
package app.courier;

import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ServiceFormFragment extends Fragment {
    public static final String TAG = ServiceFormFragment.class.getSimpleName();

    public View rootView;

    public ServiceFormViews views;

    public AppPrefs session;
    /**
     * Makes the intent values fill the form only on the first onCreateView of this instance, so a
     * later onCreateView does not fill them from the intent again.
     */
    public boolean firstLaunch = true;

    public String listId;
    /**
     * Sent as unique_id by ServiceDeleteRequest; null when the extra is absent.
     */
    public String serviceId;
    public String serviceName;
    /**
     * price, required, maxQty and excludeRegion hold the intent's ints; required and excludeRegion
     * are flags where 1 means checked.
     */
    public int price;
    public int required;
    public int maxQty;
    public int excludeRegion;

    /**
     * Set when an update is queued and kept afterwards; onStop cancels whatever it holds.
     */
    public StringRequest request;

    public ServiceFormFragment() {
        // Without this the options menu callbacks are not called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLaunch = true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The inflated menu has to supply the check and delete ids that onOptionsItemSelected
        // handles.
        inflater.inflate(R.menu.check_del, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list_courrier_service_form, container, false);
        views = new ServiceFormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        listId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        serviceId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_id");
        serviceName = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_name");
        // getIntExtra returns the given default when the extra is absent, so price, required,
        // maxQty and excludeRegion fall back to -1, 0, 1 and 0; for example a missing price shows
        // as "-1" in the price field.
        price = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_price", -1);
        required = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_required", 0);
        maxQty = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_max_qty", 1);
        excludeRegion = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_exclude_region", 0);

        // Init session
        session = new AppPrefs(getActivity());

        views.nameEdit.addTextChangedListener(new NameTextWatcher(this));
        views.priceEdit.addTextChangedListener(new PriceTextWatcher(this));

        // populate views with list data
        if (firstLaunch) {
            firstLaunch = false;
            views.toolbarTitle.setText(getString(R.string.my_list_courrier_service_update_title));
            // String.valueOf turns a null name into the text "null" rather than an empty field.
            views.nameEdit.setText(String.valueOf(serviceName));
            views.priceEdit.setText(String.valueOf(price));
            // Only the value 1 checks a box, so 0, 2 or -1 all leave it unchecked.
            views.requiredCheck.setChecked(required == 1);
            views.maxQtyEdit.setText(String.valueOf(maxQty));
            views.excludeRegionCheck.setChecked(excludeRegion == 1);
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            AppUtils.hideKeyboard(this.getActivity());
            // Disabled before validation so repeated taps cannot queue a second update; each
            // branch that sends nothing enables it again, and the item is handed to both update
            // listeners.
            item.setEnabled(false);

            // error
            final String errorTemplate = getString(R.string.form_error_empty);

            // form is valid flag
            Boolean isValid = true;

            // Check name field
            String namePrompt = getString(R.string.my_list_courrier_service_name);
            // Only name and price are required; both are checked before deciding so each empty one
            // shows its error, while max quantity may be sent empty.
            if (views.nameEdit.length() == 0) {
                views.nameLayout.setError(String.format(errorTemplate, namePrompt));
                isValid = false;
            }

            String pricePrompt = getString(R.string.my_list_courrier_service_price_name);
            if (views.priceEdit.length() == 0) {
                views.priceLayout.setError(String.format(errorTemplate, pricePrompt));
                isValid = false;
            }

            // Check if form is valid, then send request to server
            if (isValid) {
                // Check internet connection
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // collect data
                        String name = views.nameEdit.getText().toString();
                        String price = views.priceEdit.getText().toString();
                        // Checkboxes become the strings "1" or "0", the same encoding the intent
                        // flags use.
                        String required = views.requiredCheck.isChecked() ? "1" : "0";
                        String maxQty = views.maxQtyEdit.getText().toString();
                        String excludeRegion = views.excludeRegionCheck.isChecked() ? "1" : "0";

                        // make request
                        request = new CourierUpdateRequest(
                                this,
                                Request.Method.POST,
                                "https://www.listapi.example/api/v3/mylistcourrierservice/update.php",
                                new CourierUpdateResponseListener(this, item),
                                new CourierUpdateErrorListener(this, item),
                                name,
                                price,
                                required,
                                maxQty,
                                excludeRegion
                        );
                        // Queued under the tag my_list_courrier_service_update.
                        AppController.getInstance().addRequest(request, "my_list_courrier_service_update");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    // There's no internet connection so show a message
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                // Form is not valid so enable menu item again
                item.setEnabled(true);
            }
        } else if (id == R.id.delete) {
            AppUtils.hideKeyboard(this.getActivity());
            // The item is re-enabled here when the confirmation dialog cannot be shown, or is
            // cancelled or dismissed without confirming.
            item.setEnabled(false);

            // Check internet connection
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The dialog is built only when online and logged in; the delete itself starts
                // from the positive button's listener, which receives the item.
                if (session.isLoggedIn()) {
                    // Instantiates a new AlertDialog builder
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle(getString(R.string.my_list_courrier_service_confirmation_title));
                    dialogBuilder.setMessage(getString(R.string.my_list_courrier_service_confirmation_message));
                    dialogBuilder.setPositiveButton(getString(R.string.yes), new CourierDeleteConfirmListener(this, item));
                    // The cancel button dismisses the dialog and enables the item again.
                    dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            item.setEnabled(true);
                        }
                    });
                    // Cancel callbacks fire on back press or an outside touch, not on the buttons,
                    // so both listeners are needed to cover every way out of the dialog.
                    dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            item.setEnabled(true);
                        }
                    });

                    // Show dialog on screen
                    DialogUtils.show(dialogBuilder.create(), getContext());
                } else {
                    // Not logged in so show message
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                // There's no internet connection so show a message
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        // Any other item id goes straight to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancelling keeps the request's listeners from running after the fragment stops; no menu
        // item is enabled here.
        if(request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Widgets of the service form, looked up once per inflated view and kept as rootView's tag;
     * toolbarTitle comes from the activity, the rest from rootView.
     */
    public static class ServiceFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText nameEdit;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText priceEdit;
        public final TextInputLayout priceLayout;
        public final AppCompatEditText maxQtyEdit;
        public final CheckBox requiredCheck;
        public final CheckBox excludeRegionCheck;

        public ServiceFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            nameEdit = rootView.findViewById(R.id.button_name);
            nameLayout = rootView.findViewById(R.id.button_name_layout);
            priceEdit = rootView.findViewById(R.id.button_price);
            priceLayout = rootView.findViewById(R.id.button_price_layout);
            maxQtyEdit = rootView.findViewById(R.id.button_max_qty);
            TextInputLayout maxQtyLayout = rootView.findViewById(R.id.button_max_qty_layout);
            requiredCheck = rootView.findViewById(R.id.required);
            excludeRegionCheck = rootView.findViewById(R.id.exclude_region);
        }
    }
}
