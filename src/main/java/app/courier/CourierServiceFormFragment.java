/*
 * Shows the form for creating a courier service in a list and submits it. Pressing the check menu
 * item validates the name and price, checks connectivity and login, then queues a
 * CourierCreateRequest whose listeners either finish the activity or re-enable the item. The item
 * stays disabled while a request is in flight, and onStop cancels any pending request and
 * re-enables it. The list id comes from the hosting activity's intent and is read by the request
 * when it builds its parameters.
 */
package app.courier;

import android.app.Activity;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class CourierServiceFormFragment extends Fragment {
    public static final String TAG = CourierServiceFormFragment.class.getSimpleName();

    public View view;
    /**
     * Holder of the form's widgets, also attached to the root view as its tag.
     */
    public CourierServiceFormViews views;

    public AppPrefs session;
    /**
     * Last request queued from this fragment; kept so onStop can cancel it.
     */
    public StringRequest request;
    /**
     * Menu item disabled by the latest submit, re-enabled in onStop when a request is cancelled
     * there.
     */
    private MenuItem checkItem;

    public String listId;

    /**
     * Set true in onCreate and cleared on the first onCreateView, so the toolbar title is set once
     * per fragment instance.
     */
    public boolean firstLoad = true;

    public CourierServiceFormFragment() {
        // Without this the fragment's menu callbacks are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_list_courrier_service_form, container, false);
        // toolbarTitle is looked up in the activity, not in this inflated view, so the activity's
        // layout must already contain it.
        views = new CourierServiceFormViews(view, getActivity());
        view.setTag(views);

        // Null when the intent carries no such extra.
        listId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

        session = new AppPrefs(getActivity());

        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.priceInput.addTextChangedListener(new PriceTextWatcher(this));

        if (firstLoad) {
            firstLoad = false;

            views.toolbarTitle.setText(getString(R.string.my_list_courrier_service_create_title));
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disabled first so a second tap cannot queue a duplicate request; each branch below
            // that does not queue a request re-enables it.
            item.setEnabled(false);
            checkItem = item;

            // form_error_empty is used as a format string filled with the field's label.
            String errorFormat = getString(R.string.form_error_empty);
            Boolean isValid = true;

            String nameFormatted = getString(R.string.my_list_courrier_service_name);
            // Both checks run even when the first fails, so an empty name and an empty price each
            // get their own error at once.
            if (this.views.nameInput.length() == 0) {
                this.views.nameLayout.setError(String.format(errorFormat, nameFormatted));
                isValid = false;
            }

            String priceFormatted = getString(R.string.my_list_courrier_service_price_name);
            if (views.priceInput.length() == 0) {
                views.priceLayout.setError(String.format(errorFormat, priceFormatted));
                isValid = false;
            }

            if (isValid) {
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                } else if (!session.isLoggedIn()) {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                } else {
                    String name = views.nameInput.getText().toString();
                    String price = views.priceInput.getText().toString();
                    // Checkboxes are sent as "1" or "0"; maxQty is not validated and may be empty.
                    String requiredFlag = views.requiredCheckBox.isChecked() ? "1" : "0";
                    String maxQty = views.maxQtyInput.getText().toString();
                    String excludeRegion = views.excludeRegionCheckBox.isChecked() ? "1" : "0";

                    String url = "https://www.appbuilder.example/api/v3/mylistcourrierservice/create.php";

                    // Both listeners get the same item so either failure path can re-enable it.
                    request = new CourierCreateRequest(this, Request.Method.POST, url, new CourierCreateResponseListener(this, item), new CourierCreateErrorListener(this, item), name, price, requiredFlag, maxQty, excludeRegion);
                    AppController.getInstance().addRequest(request, "my_list_courrier_service_create");
                }
            } else {
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // A cancelled Volley request never reaches its listeners, so the menu item would stay
        // disabled unless it is re-enabled here.
        if (request != null) {
            request.cancel();
            if (checkItem != null) {
                checkItem.setEnabled(true);
            }
        }

        super.onStop();
    }

    /**
     * Looks up the form's widgets once so handlers reach them without repeated findViewById calls.
     */
    public static class CourierServiceFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText nameInput;
        public final AppCompatEditText priceInput;
        public final AppCompatEditText maxQtyInput;
        public final TextInputLayout nameLayout;
        public final TextInputLayout priceLayout;
        public final CheckBox requiredCheckBox;
        public final CheckBox excludeRegionCheckBox;

        public CourierServiceFormViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            nameInput = view.findViewById(R.id.button_name);
            nameLayout = view.findViewById(R.id.button_name_layout);
            priceInput = view.findViewById(R.id.button_price);
            priceLayout = view.findViewById(R.id.button_price_layout);
            maxQtyInput = view.findViewById(R.id.button_max_qty);
            TextInputLayout maxQtyLayout = view.findViewById(R.id.button_max_qty_layout);
            requiredCheckBox = view.findViewById(R.id.required);
            excludeRegionCheckBox = view.findViewById(R.id.exclude_region);
        }
    }
}
