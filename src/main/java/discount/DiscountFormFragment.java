/*
 * Builds the create-discount form. onCreateView inflates the layout, gathers its widgets into a
 * DiscountFormViews holder, fills four spinners from string arrays, and wires the date pickers and
 * other listeners. On the first view creation it also sets the toolbar title and queues a GET for
 * courier icons. Tapping the check menu item validates the required text fields. When the device
 * is online and the session is logged in, it then posts the form through FormSubmitRequest. The
 * listener classes receive this fragment and read or write its public fields, such as views,
 * startDate and endDate. courierRequest holds whichever request was queued last, so onStop can
 * cancel it.
 */
package discount;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Courier;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DiscountFormFragment extends Fragment {

    public static final String TAG = DiscountFormFragment.class.getSimpleName();

    public View rootView;
    public DiscountFormViews views;
    /**
     * Cleared on the first onCreateView, so the title and the courier fetch run once per fragment
     * instance. onCreate sets it back to true only when the fragment itself is created again; a
     * view rebuilt for the same instance skips both.
     */
    public boolean firstLoad = true;
    /**
     * Holds the last queued request: first the courier fetch, later the submit request. Each new
     * request overwrites it, so onStop cancels only the latest.
     */
    public StringRequest courierRequest;
    /**
     * Read from the hosting activity's intent and null when the extra is absent.
     */
    public String appId;
    public AppPrefs session;

    /**
     * Both start at the current moment in the default time zone. The date listeners overwrite only
     * year, month and day, so hour and minute keep these values until a time is picked.
     */
    public Calendar startDate = Calendar.getInstance();
    public Calendar endDate = Calendar.getInstance();
    public ArrayList<Courier> courierIcons;

    /**
     * Registering here makes the framework call onCreateOptionsMenu, which adds the check item
     * that onOptionsItemSelected handles.
     */
    public DiscountFormFragment() {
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_discount_form, container, false);
        // The holder looks up toolbarTitle on the activity rather than in rootView, so it needs
        // the activity's content view in place.
        views = new DiscountFormViews(rootView, getActivity());
        // Stores the holder on the root view so code that has only the view can reach the same
        // widgets.
        rootView.setTag(views);
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        // Each required field and the optional max price get a watcher bound to their own
        // TextInputLayout, the same layouts that receive errors in onOptionsItemSelected.
        views.codeInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(DiscountFormFragment.this.views.codeLayout));
        views.valueInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(DiscountFormFragment.this.views.valueLayout));
        views.minPriceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(DiscountFormFragment.this.views.minPriceLayout));
        views.maxPriceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(DiscountFormFragment.this.views.maxPriceLayout));
        views.quantityInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(DiscountFormFragment.this.views.quantityLayout));

        // Spinner adapter starts here
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(getContext(), R.array.discount_category, R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.categorySpinner.setAdapter(categoryAdapter);
        // Category selection changes go to CourierVisibilityListener, which is given this
        // fragment.
        views.categorySpinner.setOnItemSelectedListener(new CourierVisibilityListener(DiscountFormFragment.this));

        ArrayAdapter<CharSequence> paymentTypeAdapter = ArrayAdapter.createFromResource(getContext(), R.array.discount_payment_type, R.layout.simple_spinner_item);
        paymentTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.paymentTypeSpinner.setAdapter(paymentTypeAdapter);

        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(getContext(), R.array.discount_style, R.layout.simple_spinner_item);
        styleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.styleSpinner.setAdapter(styleAdapter);

        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(getContext(), R.array.discount_type, R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.typeSpinner.setAdapter(typeAdapter);
        views.typeSpinner.setOnItemSelectedListener(new DiscountTypeSelectListener(DiscountFormFragment.this));

        // Index 0 of discount_type is the spinner's initial selection, so the hint matches the
        // type shown before any selection event fires.
        views.valueLayout.setHint(String.format(getString(R.string.discount_value_format), getResources().getStringArray(R.array.discount_type)[0]));
        // End of spinner adapter

        StartDateSetListener startDateSetListener = new StartDateSetListener(DiscountFormFragment.this);
        // Tapping the start field opens a date picker seeded from startDate. The chosen date goes
        // to startDateSetListener, which then asks for a time.
        views.startDateInput.setOnClickListener(new StartDatePickerClickListener(DiscountFormFragment.this, startDateSetListener));

        EndDateSetListener endDateSetListener = new EndDateSetListener(DiscountFormFragment.this);
        // The end field uses DatePickerClickListener with its own EndDateSetListener instead of a
        // start-style click class.
        views.endDateInput.setOnClickListener(new DatePickerClickListener(DiscountFormFragment.this, endDateSetListener));
        views.typeCheckBox.setOnCheckedChangeListener(new CourierVisibilityCheckListener(DiscountFormFragment.this));

        if (firstLoad) {
            firstLoad = false;
            views.toolbarTitle.setText(getString(R.string.discount_create_title));
            // When offline, the courier fetch is skipped and only a toast appears. Because
            // firstLoad is already false, a later onCreateView does not retry it.
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The courier list is scoped by appending appId as the unique_id query value.
                String urlRequest = "https://service.example/api/myapp/courierIcon/all?unique_id=" + appId;
                courierRequest = new FormFetchRequest(DiscountFormFragment.this, Request.Method.GET, urlRequest, new FormCourierResponseListener(DiscountFormFragment.this), new FormErrorListener(DiscountFormFragment.this));
                AppController.getInstance().addRequest(courierRequest, "view_app_driver_icon");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the check item is handled here; every item, this one included, still reaches the
        // superclass call at the end.
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disable the check item while the form is being processed
            item.setEnabled(false);

            // The format receives one argument, the field's label, so every empty-field error uses
            // the same wording.
            String errorFormat = getString(R.string.form_error_empty);
            // The checks below do not stop at the first failure. For example, a form with empty
            // code and quantity marks both layouts in one tap.
            Boolean valid = true;

            String field = getString(R.string.discount_code_hint);
            // length counts characters, so a value of only spaces has non-zero length and passes
            // this check.
            if (views.codeInput.length() == 0) {
                views.codeLayout.setError(String.format(errorFormat, field));
                valid = false;
            }

            field = getString(R.string.discount_value);
            if (views.valueInput.length() == 0) {
                views.valueLayout.setError(String.format(errorFormat, field));
                valid = false;
            }

            field = getString(R.string.discount_min_price);
            if (views.minPriceInput.length() == 0) {
                views.minPriceLayout.setError(String.format(errorFormat, field));
                valid = false;
            }

            // Max price is optional: empty becomes "0". This happens before the valid check, so it
            // also applies when the form is rejected, and setText fires the max price field's error watcher.
            if (views.maxPriceInput.length() == 0) {
                views.maxPriceInput.setText("0");
            }

            field = getString(R.string.discount_quantity);
            if (views.quantityInput.length() == 0) {
                views.quantityLayout.setError(String.format(errorFormat, field));
                valid = false;
            }

            // Every branch that does not queue a request re-enables the item. On the queued branch
            // the item is instead handed to both the success and error listeners.
            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // Checked after connectivity, so an offline user sees the connection toast
                    // even when logged out.
                    if (session.isLoggedIn()) {
                        // The submit request replaces the courier fetch in courierRequest, so
                        // onStop cancels the submission if it is still pending.
                        courierRequest = new FormSubmitRequest(DiscountFormFragment.this, Request.Method.POST, "https://service.example/api/mydiscount", new DiscountCreateResponseListener(DiscountFormFragment.this, item), new DiscountCreateErrorListener(DiscountFormFragment.this, item));
                        AppController.getInstance().addRequest(courierRequest, "discount_create");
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
        // Volley delivers no response for a cancelled request, so callbacks holding this fragment
        // do not run after it stops. The field stays null when no request was queued.
        if (courierRequest != null) {
            courierRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Resolves every widget once per inflated view so the fragment and its listeners share the
     * same references.
     */
    public static class DiscountFormViews {

        public final TextView toolbarTitle;

        public final AppCompatEditText codeInput;
        public final TextInputLayout codeLayout;
        public final AppCompatEditText valueInput;
        public final TextInputLayout valueLayout;
        public final AppCompatEditText minPriceInput;
        public final TextInputLayout minPriceLayout;
        public final AppCompatEditText maxPriceInput;
        public final TextInputLayout maxPriceLayout;

        public final Spinner categorySpinner;
        public final Spinner paymentTypeSpinner;
        public final Spinner styleSpinner;
        public final Spinner typeSpinner;
        public final TextInputLayout startDateLayout;
        public final EditText startDateInput;
        public final TextInputLayout endDateLayout;
        public final EditText endDateInput;

        public final AppCompatEditText quantityInput;
        public final TextInputLayout quantityLayout;
        public final AppCompatEditText maxUseInput;

        public final LinearLayout vehicleLayout;
        public final Spinner vehicleTypeSpinner;

        public final CheckBox typeCheckBox;

        /**
         * Reads toolbarTitle from the activity and every other widget from rootView; an id absent
         * from the layout leaves its field null.
         */
        public DiscountFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            codeInput = rootView.findViewById(R.id.code);
            codeLayout = rootView.findViewById(R.id.code_layout);
            valueInput = rootView.findViewById(R.id.value);
            valueLayout = rootView.findViewById(R.id.value_layout);
            minPriceInput = rootView.findViewById(R.id.min_price);
            minPriceLayout = rootView.findViewById(R.id.min_price_layout);
            maxPriceInput = rootView.findViewById(R.id.max_price);
            maxPriceLayout = rootView.findViewById(R.id.max_price_layout);

            categorySpinner = rootView.findViewById(R.id.spinner_category);
            paymentTypeSpinner = rootView.findViewById(R.id.spinner_payment_type);
            styleSpinner = rootView.findViewById(R.id.spinner_style);
            typeSpinner = rootView.findViewById(R.id.spinner_type);
            startDateLayout = rootView.findViewById(R.id.start_date_layout);
            startDateInput = rootView.findViewById(R.id.start_date);
            endDateLayout = rootView.findViewById(R.id.end_date_layout);
            endDateInput = rootView.findViewById(R.id.end_date);

            quantityInput = rootView.findViewById(R.id.quantity);
            quantityLayout = rootView.findViewById(R.id.quantity_layout);
            maxUseInput = rootView.findViewById(R.id.max_use);
            TextInputLayout maxUseLayout = rootView.findViewById(R.id.max_use_layout);

            vehicleLayout = rootView.findViewById(R.id.type_vehicle_layout);
            vehicleTypeSpinner = rootView.findViewById(R.id.spinner_type_vehicle);

            typeCheckBox = rootView.findViewById(R.id.type_check);
        }
    }

    /**
     * Formats with the discount_datetime_format pattern in Locale.US, so digits and month names do
     * not follow the device language. It then hands the calendar, formatter and field to
     * MiscUtils.setFormattedDate. It is static and takes the fragment, so listener classes can
     * call it.
     */
    public static void bindDateText(DiscountFormFragment fragment, EditText editText, Calendar date) {
        final String dateFormat = fragment.getString(R.string.discount_datetime_format);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        MiscUtils.setFormattedDate(date, formatter, editText);
    }
}
