/*
 * Bottom-sheet form for editing one discount. onCreateView inflates the form and attaches a text
 * watcher, spinner listener or click listener to each input. On the first view creation for this
 * fragment instance it also sends a GET for the discount named by discountUniqueId. Those
 * listeners and the response handlers receive this dialog and work on its public fields, so
 * holder, discountData, partnerId, partnerName and the two calendars are shared state.
 * bindDiscount copies discountData into the widgets, updatePartnerLabel refreshes only the partner
 * button, and loadCourierIcons fetches icons for appUniqueId.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontAppCompatEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.model.Courier;
import app.model.Voucher;
import app.myapp3.MyAppDiscountFragment;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.component3.ValueTextWatcher;

public class DiscountEditDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; every listener and every static helper reaches the widgets through it,
     * so none of them may run before the view exists.
     */
    public DiscountFormHolder holder;
    public MyAppDiscountFragment partnerSelector;
    /**
     * A null partnerId means no partner is chosen: the partner button then shows the default label
     * on grey, otherwise partnerName on the primary color.
     */
    public String partnerId;
    public String partnerName;
    public AppPrefs prefs;
    /**
     * Holds only the most recent request: loadCourierIcons overwrites the discount fetch stored
     * here, so onStop cancels whichever was assigned last.
     */
    public StringRequest request;
    /**
     * Must be non-null before bindDiscount runs, since that method reads every field of it.
     */
    public Voucher discountData;
    /**
     * Appended as the last path segment of the fetch URL; a null value would be formatted into the
     * URL as the text null.
     */
    public String discountUniqueId;

    public String appUniqueId;
    public ArrayList<Courier> vehicleTypes;
    /**
     * Guards the fetch in onCreateView so it is attempted once per fragment instance.
     */
    public boolean firstLoad = true;

    public androidx.appcompat.app.AlertDialog dialog;

    /**
     * Both start at the current moment and are overwritten by bindDiscount from the server dates;
     * being final, listeners always see the same two objects.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();

    /**
     * Looks up every form widget once from the inflated layout, so later code reaches them through
     * fields instead of repeated findViewById calls.
     */
    public static class DiscountFormHolder {
        public final CustomFontAppCompatEditText codeInput;
        public final TextInputLayout codeLayout;
        public final CustomFontAppCompatEditText valueInput;
        public final TextInputLayout valueLayout;
        public final TextView valueLabel;
        public final CustomFontAppCompatEditText minPriceInput;
        public final TextInputLayout minPriceLayout;
        public final CustomFontAppCompatEditText maxPriceInput;
        public final TextInputLayout maxPriceLayout;
        public final TextView maxPriceLabel;
        public final Spinner categorySpinner;
        public final LinearLayout paymentTypeLayout;
        public final Spinner paymentTypeSpinner;
        public final Spinner styleSpinner;
        public final Spinner typeSpinner;
        public final TextInputLayout startDateLayout;
        public final CustomFontAppCompatEditText startDateInput;
        public final TextInputLayout endDateLayout;
        public final CustomFontAppCompatEditText endDateInput;
        public final CustomFontAppCompatEditText quantityInput;
        public final TextInputLayout quantityLayout;
        public final CustomFontAppCompatEditText maxUseInput;
        public final LinearLayout vehicleTypeLayout;
        public final Spinner vehicleTypeSpinner;
        public final CheckBox typeCheckBox;
        public final Button submitButton;
        public final Button partnerButton;
        public final TextView paymentBalanceText;

        /**
         * A view of another type under one of these ids throws ClassCastException here, while a
         * missing id just leaves that field null.
         */
        public DiscountFormHolder(View view) {
            this.codeInput = (CustomFontAppCompatEditText) view.findViewById(R.id.code);
            this.codeLayout = (TextInputLayout) view.findViewById(R.id.code_layout);
            this.valueInput = (CustomFontAppCompatEditText) view.findViewById(R.id.value);
            this.valueLayout = (TextInputLayout) view.findViewById(R.id.value_layout);
            this.valueLabel = (TextView) view.findViewById(R.id.value_label);
            this.minPriceInput = (CustomFontAppCompatEditText) view.findViewById(R.id.min_price);
            this.minPriceLayout = (TextInputLayout) view.findViewById(R.id.min_price_layout);
            this.maxPriceInput = (CustomFontAppCompatEditText) view.findViewById(R.id.max_price);
            this.maxPriceLayout = (TextInputLayout) view.findViewById(R.id.max_price_layout);
            this.maxPriceLabel = (TextView) view.findViewById(R.id.max_price_label);
            this.categorySpinner = (Spinner) view.findViewById(R.id.spinner_category);
            this.paymentTypeLayout = (LinearLayout) view.findViewById(R.id.payment_type_layout);
            this.paymentTypeSpinner = (Spinner) view.findViewById(R.id.spinner_payment_type);
            this.styleSpinner = (Spinner) view.findViewById(R.id.spinner_style);
            this.typeSpinner = (Spinner) view.findViewById(R.id.spinner_type);
            this.startDateLayout = (TextInputLayout) view.findViewById(R.id.start_date_layout);
            this.startDateInput = (CustomFontAppCompatEditText) view.findViewById(R.id.start_date);
            this.endDateLayout = (TextInputLayout) view.findViewById(R.id.end_date_layout);
            this.endDateInput = (CustomFontAppCompatEditText) view.findViewById(R.id.end_date);
            this.quantityInput = (CustomFontAppCompatEditText) view.findViewById(R.id.quantity);
            this.quantityLayout = (TextInputLayout) view.findViewById(R.id.quantity_layout);
            this.maxUseInput = (CustomFontAppCompatEditText) view.findViewById(R.id.max_use);
            TextInputLayout maxUseLayout = (TextInputLayout) view.findViewById(R.id.max_use_layout);
            this.vehicleTypeLayout = (LinearLayout) view.findViewById(R.id.type_vehicle_layout);
            this.vehicleTypeSpinner = (Spinner) view.findViewById(R.id.spinner_type_vehicle);
            this.typeCheckBox = (CheckBox) view.findViewById(R.id.type_check);
            this.submitButton = (Button) view.findViewById(R.id.button_submit);
            this.partnerButton = (Button) view.findViewById(R.id.partner_name);
            this.paymentBalanceText = (TextView) view.findViewById(R.id.payment_balance);
        }
    }

    public String selectedValue = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs once per fragment instance, so a view rebuilt later for the same instance
        // finds false and skips the fetch.
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.dialog_discount_form, container,
                false);

        // The holder is created before any listener is attached, so the listeners can read its
        // fields whenever they fire.
        holder = new DiscountFormHolder(rootview);
        rootview.setTag(holder);

        prefs = new AppPrefs(getContext());

        // Each watcher is given this dialog rather than a single field, so it can reach any widget
        // or field of the form.
        holder.codeInput.addTextChangedListener(new CodeTextWatcher(this));
        holder.valueInput.addTextChangedListener(new ValueTextWatcher(this));
        holder.minPriceInput.addTextChangedListener(new MinPriceTextWatcher(this));
        holder.maxPriceInput.addTextChangedListener(new MaxPriceTextWatcher(this));
        holder.quantityInput.addTextChangedListener(new DiscountQuantityTextWatcher(this));

        // Spinner entries come from string arrays, so the positions bindDiscount sets later are
        // indexes into these arrays.
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_category,
                        R.layout.simple_spinner_item);
        categoryAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        holder.categorySpinner.setAdapter(categoryAdapter);

        ArrayAdapter<CharSequence> paymentTypeAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_payment_type,
                        R.layout.simple_spinner_item);
        paymentTypeAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        holder.paymentTypeSpinner.setAdapter(paymentTypeAdapter);

        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_style,
                        R.layout.simple_spinner_item);
        styleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        holder.styleSpinner.setAdapter(styleAdapter);

        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_type,
                        R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        holder.typeSpinner.setAdapter(typeAdapter);

        holder.typeSpinner.setOnItemSelectedListener(new DiscountTypeSelectedListener(this));

        // The start and end date fields each get a click listener built with the matching date-set
        // listener, keeping the two dates separate.
        DiscountStartDateListener startDateListener = new DiscountStartDateListener(this);
        holder.startDateInput.setOnClickListener(new EndDateClickListener(this, startDateListener));

        DiscountEndDateListener endDateListener = new DiscountEndDateListener(this);
        holder.endDateInput.setOnClickListener(new DiscountEditEndDateClickListener(this, endDateListener));

        holder.categorySpinner
                .setOnItemSelectedListener(new SpinnerVisibilityListener(this));

        holder.typeCheckBox.setOnCheckedChangeListener(new DiscountCheckChangeListener(this));

        holder.submitButton.setOnClickListener(new DiscountSubmitListener(this));

        holder.partnerButton.setOnClickListener(new ChangePartnerClickListener(this));

        // firstLoad is cleared before the checks, so a failed connection or login check also uses
        // up the single attempt.
        if (firstLoad) {
            firstLoad = false;

            // Connectivity is checked before login; each failing check shows its own short toast
            // and sends nothing.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (prefs.isLoggedIn()) {
                    // Both the response listener and the error listener get this dialog; the
                    // request is queued under the tag discount_view.
                    request = new DiscountViewRequest(
                            this,
                            Request.Method.GET, String.format("%s/%s",
                            "https://api-host.example/api/mydiscount", this.discountUniqueId),
                            new DiscountResponseListener(this),
                            new DiscountErrorListener(this));

                    AppController.getInstance().addRequest(request,
                            "discount_view");
                } else {
                    Toast.makeText(getContext(),
                            R.string.not_login_error, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(getContext(),
                        R.string.no_connection_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        return rootview;
    }

    @Override
    public void onStop() {
        // request is null when no fetch was started, for example offline or logged out; cancelling
        // keeps Volley from delivering a response to a stopped dialog.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Formats the calendar with the display pattern from resources; Locale.US keeps the digits and
     * month names the same on every device locale.
     */
    public final void setDateField(final EditText dateText, final Calendar calendar) {
        String displayPattern = getString(R.string.discount_datetime_format);
        SimpleDateFormat displayFormat = new SimpleDateFormat(displayPattern, Locale.US);

        MiscUtils.setFormattedDate(calendar, displayFormat, dateText);
    }

    /**
     * Applies the same partner styling as the start of bindDiscount, without touching any other
     * field.
     */
    public static void updatePartnerLabel(final DiscountEditDialog fragment) {
        if (fragment.partnerId != null) {
            fragment.holder.partnerButton.setText(fragment.partnerName);
            fragment.holder.partnerButton.setBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(),
                            R.color.colorPrimary));
        } else {
            fragment.holder.partnerButton.setText(
                    fragment.getContext().getString(R.string.dialog_discount_form_partner_label));
            fragment.holder.partnerButton.setBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.colorGrey));
        }
    }

    /**
     * Fills the whole form from discountData; because it replaces text in watched inputs, the text
     * watchers fire for each value set here.
     */
    public static void bindDiscount(final DiscountEditDialog fragment) {
        if (fragment.partnerId != null) {
            fragment.holder.partnerButton.setText(fragment.partnerName);
            fragment.holder.partnerButton.setBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(),
                            R.color.colorPrimary));
        } else {
            fragment.holder.partnerButton.setText(
                    fragment.getContext().getString(R.string.dialog_discount_form_partner_label));
            fragment.holder.partnerButton.setBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.colorGrey));
        }

        // The partner button is made visible whether or not a partner is set.
        fragment.holder.partnerButton.setVisibility(View.VISIBLE);
        fragment.holder.codeInput.setText(fragment.discountData.code);
        fragment.holder.valueInput.setText(String.valueOf(fragment.discountData.value));
        fragment.holder.minPriceInput.setText(String.valueOf(fragment.discountData.minPrice));
        fragment.holder.maxPriceInput.setText(String.valueOf(fragment.discountData.maxPrice));
        fragment.holder.quantityInput.setText(String.valueOf(fragment.discountData.quantity));
        fragment.holder.maxUseInput.setText(String.valueOf(fragment.discountData.maxUse));
        // Server values are used directly as spinner positions, except the payment type, which is
        // shifted by one: paymentType 0 selects position 1 and paymentType -1 selects position 0.
        fragment.holder.categorySpinner.setSelection(fragment.discountData.category);
        fragment.holder.paymentTypeSpinner.setSelection(fragment.discountData.paymentType + 1);
        fragment.holder.typeSpinner.setSelection(fragment.discountData.type);
        fragment.holder.styleSpinner.setSelection(fragment.discountData.style);

        // A courrierType of -1 unticks the checkbox and any other value ticks it; setChecked calls
        // the checkbox listener only when the state changes, and that listener shows or hides the
        // vehicle type row.
        if (fragment.discountData.courrierType == -1) {
            fragment.holder.typeCheckBox.setChecked(false);
        } else {
            fragment.holder.typeCheckBox.setChecked(true);
        }

        // The parser built from this 24-hour pattern uses the device's default locale and time
        // zone.
        String serverPattern = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat serverFormat = new SimpleDateFormat(serverPattern);

        String dateValue = fragment.discountData.startDate;

        // A null date leaves the calendar and the field as they were; a value that fails to parse
        // prints a stack trace and also changes nothing, because setTime and setDateField come
        // after the parse.
        if (dateValue != null) {
            try {
                Date parsedDate = serverFormat.parse(dateValue);
                fragment.startCalendar.setTime(parsedDate);

                fragment.setDateField(fragment.holder.startDateInput, fragment.startCalendar);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

        dateValue = fragment.discountData.endDate;

        if (dateValue != null) {
            try {
                Date parsedDate = serverFormat.parse(dateValue);
                fragment.endCalendar.setTime(parsedDate);

                fragment.setDateField(fragment.holder.endDateInput, fragment.endCalendar);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

        // Category 6 swaps the payment type row for the balance text; every other category shows
        // the row and hides the text.
        if (fragment.discountData.category == 6) {
            fragment.holder.paymentTypeLayout.setVisibility(View.GONE);
            fragment.holder.paymentBalanceText.setVisibility(View.VISIBLE);
        } else {
            fragment.holder.paymentTypeLayout.setVisibility(View.VISIBLE);
            fragment.holder.paymentBalanceText.setVisibility(View.GONE);
        }
    }

    /**
     * Queues a GET for the courier icons of appUniqueId, appended to the query string; results go
     * to DriverIconResponseListener and errors to SilentErrorListener.
     */
    public static void loadCourierIcons(final DiscountEditDialog fragment)
    {
        // Offline, only a toast is shown and request keeps its previous value.
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.request = new OwnerAuthRequest(
                    fragment, Request.Method.GET,
                    UrlBuilder.startBuilder("https://api-host.example/api/myapp/courierIcon/all?unique_id=")
                    .append(fragment.appUniqueId)
                    .toString(),
                    new DriverIconResponseListener(fragment),
                    new SilentErrorListener(fragment));

            AppController.getInstance().addRequest(fragment.request,
                    "view_app_driver_icon");
        } else {
            Toast.makeText(fragment.getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
