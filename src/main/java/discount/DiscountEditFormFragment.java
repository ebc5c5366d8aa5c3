/*
 * Edits an existing discount voucher: when the view is first created it fetches the voucher's
 * details, and populateForm copies a fetched voucher into the form. The user can save changes with
 * a PUT or delete the voucher after a confirmation dialog. Each network call is a Volley request
 * held in the request field, which onStop cancels; onStart then either resends it or, for a save
 * or delete, drops it and rebuilds the menu. Separate listener classes work through the fragment's
 * public fields: time pickers write into startCalendar and endCalendar and redraw the date fields
 * through setDateText, while the category spinner and the check box show or hide the vehicle
 * controls. validateForm must pass before either menu action sends anything.
 */
package discount;

import app.model.Courier;
import app.model.Voucher;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class DiscountEditFormFragment extends Fragment {
    /**
     * Login state store, built in onCreateView; every network action checks isLoggedIn first and
     * shows a not-logged-in toast when it is false.
     */
    public AppPrefs session;
    public View rootView;
    /**
     * Holder for the form widgets, created in onCreateView and also set as the root view's tag;
     * the listener classes reach the widgets through it.
     */
    public FormViews views;
    public String appId;
    /**
     * Both ids come from the host activity's intent extras, and discountId is appended to the
     * fetch and save URLs, so a missing extra would put the text null into the path.
     */
    public String discountId;
    /**
     * The single in-flight request; each new fetch, save or courier load replaces it, so only the
     * latest one is cancelled in onStop and checked in onStart.
     */
    public StringRequest request;

    /**
     * populateForm dereferences this voucher, so it must be non-null before that call.
     */
    public Voucher discount;
    /**
     * Lets the initial detail fetch run only on the first onCreateView of this instance; a later
     * re-creation of the view skips it.
     */
    public boolean firstLoad = true;
    /**
     * Hold the chosen start and end moments; they begin at the current time, are overwritten by
     * populateForm and the time listeners, and are rendered by setDateText.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    public ArrayList<Courier> courierIcons;
    public static final String TAG = DiscountEditFormFragment.class.getSimpleName();

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and route menu taps to
     * onOptionsItemSelected.
     */
    public DiscountEditFormFragment() {
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        this.setHasOptionsMenu(true);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstLoad = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the check and delete items; onStart calls invalidateOptionsMenu to run this
        // again and get fresh, enabled items.
        inflater.inflate(R.menu.check_del, menu);
        return;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == R.id.check) {
            AppUtils.hideKeyboard(this.getActivity());
            // Disabling the item first blocks repeat taps while the checks and the request run;
            // every path that sends nothing enables it again, and the request path hands the item
            // to its listeners instead.
            item.setEnabled(false);
            // Checks run in order: form, then network, then login, and the first one that fails
            // stops the action.
            if(this.validateForm().booleanValue()) {
                if(AppUtils.isNetworkConnected(this.getActivity())) {
                    if(this.session.isLoggedIn()) {
                        // The request is kept in this.request so onStop can cancel it and onStart
                        // can tell that it was cut off.
                        this.request = new DetailSubmitRequest(this, Request.Method.PUT, "https://app.vendor.example/api/mydiscount" + "/" + this.discountId, new DiscountUpdateResponseListener(this, item), new DiscountUpdateErrorListener(this, item));
                        AppController.getInstance().addRequest(this.request, "discount_update");
                    }
                    else {
                        Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                }
                else {
                    Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            }
            else {
                item.setEnabled(true);
            }
        }
        else if(itemId == R.id.delete) {
            AppUtils.hideKeyboard(this.getActivity());
            item.setEnabled(false);
            // Delete goes through the same form, network and login checks as a save, so an
            // incomplete form also blocks deleting.
            if(this.validateForm().booleanValue()) {
                if(AppUtils.isNetworkConnected(this.getActivity())) {
                    if(this.session.isLoggedIn()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                        builder.setTitle(this.getString(R.string.discount_delete_confirmation_title));
                        builder.setMessage(this.getString(R.string.discount_delete_confirmation_message));
                        // Only Yes goes on to delete, through DeleteClickListener, which is given
                        // the disabled item.
                        builder.setPositiveButton(this.getString(R.string.yes), new DeleteClickListener(this, item));
                        // Cancel, or dismissing the dialog, sends nothing and enables the item again.
                        builder.setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> item.setEnabled(true));
                        builder.setOnCancelListener(DialogUtils.cancelAsNegative((dialog, which) -> item.setEnabled(true)));
                        DialogUtils.show(builder.create(), this.getContext());
                    }
                    else {
                        Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                }
                else {
                    Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            }
            else {
                item.setEnabled(true);
            }
        }

        // Both handled and unhandled items fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_discount_form, container, false);
        // Widgets are looked up once, and the holder is also stored as the root view's tag.
        FormViews formViews = this.views = new FormViews(this.rootView, this.getActivity());
        this.rootView.setTag(formViews);
        // The ids are read from the host activity's intent, not from fragment arguments.
        Intent intent = this.getActivity().getIntent();
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.discountId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_discount_id");
        this.session = new AppPrefs(this.getActivity());
        // Each required text field gets a watcher bound to its own layout; max use gets none, and
        // validateForm never checks it.
        this.views.codeInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(this.views.codeLayout));
        this.views.valueInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(this.views.valueLayout));
        this.views.minPriceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(this.views.minPriceLayout));
        this.views.maxPriceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(this.views.maxPriceLayout));
        this.views.quantityInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(this.views.quantityLayout));
        // The spinners take their entries from array resources, and populateForm selects positions
        // by the voucher's stored indexes, so each array's order must match those indexes.
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.discount_category, R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.categorySpinner.setAdapter(categoryAdapter);
        ArrayAdapter<CharSequence> paymentTypeAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.discount_payment_type, R.layout.simple_spinner_item);
        paymentTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.paymentTypeSpinner.setAdapter(paymentTypeAdapter);
        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.discount_style, R.layout.simple_spinner_item);
        styleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.styleSpinner.setAdapter(styleAdapter);
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.discount_type, R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.typeSpinner.setAdapter(typeAdapter);
        this.views.typeSpinner.setOnItemSelectedListener(new EditTypeSelectedListener(this));
        // Tapping a date field calls its click listener, which is handed the date-set listener for
        // that same field.
        EditStartDateSetListener startDateSetListener = new EditStartDateSetListener(this);
        this.views.startDateInput.setOnClickListener(new EditStartDatePickerClickListener(this, startDateSetListener));
        EditEndDateSetListener endDateSetListener = new EditEndDateSetListener(this);
        this.views.endDateInput.setOnClickListener(new EditEndDatePickerClickListener(this, endDateSetListener));
        // The category choice decides whether the vehicle check box is shown, and the check box
        // decides whether the vehicle layout is shown.
        this.views.categorySpinner.setOnItemSelectedListener(new TypeVehicleSpinnerListener(this));
        this.views.typeCheck.setOnCheckedChangeListener(new VehicleCheckListener(this));
        if(this.firstLoad) {
            // Cleared before the network and login checks, so a fetch that fails those checks is
            // not retried on the next view creation.
            this.firstLoad = false;
            if(AppUtils.isNetworkConnected(this.getActivity())) {
                if(this.session.isLoggedIn()) {
                    this.request = new DetailFetchRequest(this, Request.Method.GET, String.format("%s/%s", "https://app.vendor.example/api/mydiscount", this.discountId), new DetailResponseListener(this), new DetailErrorListener(this));
                    AppController.getInstance().addRequest(this.request, "discount_view");
                }
                else {
                    Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return this.rootView;
    }

    /**
     * A detail fetch or courier load that onStop cancelled before its reply is sent again. A save or
     * delete cancelled there reaches neither listener, so the menu is rebuilt with its items enabled.
     */
    public void onStart() {
        super.onStart();
        // A request is handled again only if onStop cancelled it before any reply arrived; one
        // that already delivered its response is left alone.
        if(this.request != null && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            if(this.request instanceof DetailFetchRequest) {
                // A new request object is built from the old URL because Volley keeps a cancelled
                // request marked as cancelled.
                this.request = new DetailFetchRequest(this, Request.Method.GET, this.request.getUrl(), new DetailResponseListener(this), new DetailErrorListener(this));
                AppController.getInstance().addRequest(this.request, "discount_view");
            }
            else if(this.request instanceof DetailCourierRequest) {
                // loadCourierIcons builds its own request and stores it in this.request.
                loadCourierIcons(this);
            }
            else if(this.request instanceof DetailSubmitRequest || this.request instanceof DiscountDeleteRequest) {
                // Clearing the field stops the same cancelled request from being handled again on
                // the next onStart.
                this.request = null;
                this.getActivity().invalidateOptionsMenu();
            }
        }
    }

    public void onStop() {
        if(this.request != null) {
            // Volley delivers no reply to a cancelled request, and onStart relies on that to spot
            // interrupted work.
            this.request.cancel();
        }

        super.onStop();
    }

    public final void setDateText(EditText text, Calendar calendar) {
        String pattern = this.getString(R.string.discount_datetime_format);
        // Locale.US keeps the rendered text independent of the device language, while the pattern
        // itself comes from a string resource.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        MiscUtils.setFormattedDate(calendar, format, text);
    }

    /**
     * Every check runs even after one fails, so all empty required fields get their error in one
     * pass; the boxed result is unwrapped by callers with booleanValue.
     */
    public final Boolean validateForm() {
        String errorFormat = this.getString(R.string.form_error_empty);
        Boolean valid = Boolean.TRUE;
        String fieldName = this.getString(R.string.discount_code_hint);
        if(this.views.codeInput.length() == 0) {
            this.views.codeLayout.setError(String.format(errorFormat, fieldName));
            valid = Boolean.FALSE;
        }

        fieldName = this.getString(R.string.discount_value);
        if(this.views.valueInput.length() == 0) {
            this.views.valueLayout.setError(String.format(errorFormat, fieldName));
            valid = Boolean.FALSE;
        }

        fieldName = this.getString(R.string.discount_min_price);
        if(this.views.minPriceInput.length() == 0) {
            this.views.minPriceLayout.setError(String.format(errorFormat, fieldName));
            valid = Boolean.FALSE;
        }

        // An empty maximum price is stored as zero instead of being reported
        if(this.views.maxPriceInput.length() == 0) {
            // This writes into the visible field, so the form shows 0 afterwards whether or not
            // validation passes.
            this.views.maxPriceInput.setText("0");
        }

        fieldName = this.getString(R.string.discount_quantity);
        if(this.views.quantityInput.length() == 0) {
            this.views.quantityLayout.setError(String.format(errorFormat, fieldName));
            valid = Boolean.FALSE;
        }

        return valid;
    }

    /**
     * Holder of the form widgets, looked up once so the listeners and populateForm avoid repeated
     * findViewById calls.
     */
    public static class FormViews {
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
        public final CheckBox typeCheck;

        public FormViews(View rootView, Activity parent) {
            // The title view belongs to the host activity's layout, so it is found through the
            // activity rather than the fragment's root view.
            this.toolbarTitle = parent.findViewById(R.id.toolbar_title);

            this.codeInput = rootView.findViewById(R.id.code);
            this.codeLayout = rootView.findViewById(R.id.code_layout);
            this.valueInput = rootView.findViewById(R.id.value);
            this.valueLayout = rootView.findViewById(R.id.value_layout);
            this.minPriceInput = rootView.findViewById(R.id.min_price);
            this.minPriceLayout = rootView.findViewById(R.id.min_price_layout);
            this.maxPriceInput = rootView.findViewById(R.id.max_price);
            this.maxPriceLayout = rootView.findViewById(R.id.max_price_layout);
            this.categorySpinner = rootView.findViewById(R.id.spinner_category);
            this.paymentTypeSpinner = rootView.findViewById(R.id.spinner_payment_type);
            this.styleSpinner = rootView.findViewById(R.id.spinner_style);
            this.typeSpinner = rootView.findViewById(R.id.spinner_type);
            this.startDateLayout = rootView.findViewById(R.id.start_date_layout);
            this.startDateInput = rootView.findViewById(R.id.start_date);
            this.endDateLayout = rootView.findViewById(R.id.end_date_layout);
            this.endDateInput = rootView.findViewById(R.id.end_date);
            this.quantityInput = rootView.findViewById(R.id.quantity);
            this.quantityLayout = rootView.findViewById(R.id.quantity_layout);
            this.maxUseInput = rootView.findViewById(R.id.max_use);
            TextInputLayout maxUseLayout = rootView.findViewById(R.id.max_use_layout);
            this.vehicleLayout= rootView.findViewById(R.id.type_vehicle_layout);
            this.vehicleTypeSpinner = rootView.findViewById(R.id.spinner_type_vehicle);
            this.typeCheck = rootView.findViewById(R.id.type_check);
        }
    }

    /**
     * GETs the courier icon list for the current app id, appended to the query through UrlBuilder,
     * and stores the request in self.request so onStop and onStart treat it like the other
     * requests. With no connection it only shows a toast and leaves self.request as it was, so a
     * cancelled courier request is tried again on the next onStart.
     */
    public static void loadCourierIcons(final DiscountEditFormFragment self) {
        if (AppUtils.isNetworkConnected(self.getActivity())) {
            String url = "https://app.vendor.example/api/myapp/courierIcon/all?unique_id=";
            self.request = new DetailCourierRequest(self, Request.Method.GET, UrlBuilder.build(url).append(self.appId).toString(),
                    new DetailCourierResponseListener(self),
                    new DetailLogErrorListener(self));

            AppController.getInstance().addRequest(self.request, "view_app_driver_icon");
        } else {
            Toast.makeText(self.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies self.discount into the widgets and calendars, so both self.discount and self.views
     * must already be set.
     */
    public static void populateForm(DiscountEditFormFragment self) {
        self.views.toolbarTitle.setText(self.getString(R.string.discount_update_title));
        self.views.codeInput.setText(self.discount.code);
        self.views.valueInput.setText((String.valueOf(self.discount.value)));
        self.views.minPriceInput.setText((String.valueOf(self.discount.minPrice)));
        self.views.maxPriceInput.setText((String.valueOf(self.discount.maxPrice)));
        self.views.quantityInput.setText((String.valueOf(self.discount.quantity)));
        self.views.maxUseInput.setText((String.valueOf(self.discount.maxUse)));
        // Stored indexes are used directly as spinner positions for category, type and style;
        // payment type is the only shifted one, so a stored 0 selects position 1.
        self.views.categorySpinner.setSelection(self.discount.category);
        // The payment type list is offset by one from the stored index
        self.views.paymentTypeSpinner.setSelection(self.discount.paymentType + 1);
        self.views.typeSpinner.setSelection(self.discount.type);
        self.views.styleSpinner.setSelection(self.discount.style);
        // A courier type of -1 clears the box and any other value ticks it; a change of state
        // fires VehicleCheckListener, which shows or hides the vehicle layout.
        if(self.discount.courrierType == -1){
            self.views.typeCheck.setChecked(false);
        } else{
            self.views.typeCheck.setChecked(true);
        }

        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        // Server dates are parsed with this fixed pattern, while the fields show them in the
        // resource pattern through setDateText.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);

        String start = self.discount.startDate;
        // A null date leaves its calendar and field as they were.
        if (start != null) {
            try {
                Date date = format.parse(start);
                self.startCalendar.setTime(date);

                EditText startInput = self.views.startDateInput;
                self.setDateText(startInput, self.startCalendar);
            } catch (ParseException e) {
                // A date that does not match the pattern is only logged, because parse throws
                // before setTime, so the calendar and field keep their previous values.
                e.printStackTrace();
            }
        }

        String end = self.discount.endDate;
        // The end date follows the same steps as the start date, with the same handling of null
        // and unparsable text.
        if (end != null) {
            try {
                Date date = format.parse(end);
                self.endCalendar.setTime(date);

                EditText endInput = self.views.endDateInput;
                self.setDateText(endInput, self.endCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
