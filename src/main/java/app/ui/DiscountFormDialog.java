/*
 * Bottom-sheet form for a discount. onCreateView inflates the form and attaches a text watcher to
 * the code, value, price and quantity fields. It fills four spinners from string-array resources
 * and wires the date fields, the checkbox and the submit button, each listener receiving this
 * fragment so it can reach the shared views, calendars and session. On the first view creation
 * only, it queues a GET for the icon list of uniqueId, with VehicleTypeResponse handling success
 * and ErrorLogListener handling failure; onStop cancels that request. uniqueId, dataSource and
 * items are public and are not set in this class.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontAppCompatEditText;

import app.model.Courier;
import app.myapp3.MyAppDiscountFragment;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import app.component3.ValueTextWatcher;

public class DiscountFormDialog extends BottomSheetDialogFragment {
    public static final String TAG = DiscountFormDialog.class.getSimpleName();

    /**
     * Kept so onStop can cancel it; it stays null when the device was offline on the first load.
     */
    public StringRequest iconRequest;
    /**
     * Guards the network fetch so it runs once per fragment instance, not again each time the view
     * is destroyed and rebuilt.
     */
    public boolean firstLoad = true;
    /**
     * Both calendars start at the moment the fragment object is created and are shared with the
     * date listeners; being final, they are never replaced, only changed in place.
     */
    public final Calendar startCalendar = Calendar.getInstance();

    public final Calendar endCalendar = Calendar.getInstance();

    public DiscountFormViews views;

    public AppPrefs session;

    public MyAppDiscountFragment dataSource;

    public ArrayList<Courier> items;

    public String uniqueId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again here, so each new instance, including one the system re-creates, starts with
        // the fetch still pending.
        firstLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_discount_form, container, false);
        // The holder is kept both in the field and as the root view's tag.
        view.setTag(views = new DiscountFormViews(view));

        // AppPrefs is built from the context the fragment has while its view is being created.
        session = new AppPrefs(getContext());

        // Each watcher gets the whole fragment rather than its own field, so it can reach every
        // other view through views.
        views.codeInput.addTextChangedListener(new CodeTextWatcher(this));
        views.valueInput.addTextChangedListener(new ValueTextWatcher(this));
        views.minPriceInput.addTextChangedListener(new MinPriceTextWatcher(this));
        views.maxPriceInput.addTextChangedListener(new MaxPriceTextWatcher(this));
        views.quantityInput.addTextChangedListener(new DiscountQuantityTextWatcher(this));

        // The four adapters follow one pattern: items from a string-array resource,
        // simple_spinner_item for the closed spinner and simple_spinner_dropdown_item for the open
        // list.
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_category, R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.categorySpinner.setAdapter(categoryAdapter);
        // Only the category and type spinners get selection listeners; payment type and style get
        // none here.
        views.categorySpinner.setOnItemSelectedListener(new ItemSelectVisibilityListener(this));

        ArrayAdapter<CharSequence> paymentTypeAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_payment_type, R.layout.simple_spinner_item);
        paymentTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.paymentTypeSpinner.setAdapter(paymentTypeAdapter);

        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_style, R.layout.simple_spinner_item);
        styleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.styleSpinner.setAdapter(styleAdapter);

        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter
                .createFromResource(getContext(), R.array.discount_type, R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.typeSpinner.setAdapter(typeAdapter);
        views.typeSpinner.setOnItemSelectedListener(new DiscountTypeSelectListener(this));

        // Fills the value label with entry 0 of discount_type, the entry the type spinner shows
        // before any selection; with a format of "Value (%s)" and a first entry "Percent", the
        // label reads "Value (Percent)".
        views.valueLabel.setText(String.format(getString(R.string.discount_value_format), getResources().getStringArray(R.array.discount_type)[0]));

        // Built once and handed to the click listener, so every click on the start-date field
        // shares this one date-set listener instance; the end date is wired the same way below.
        final DiscountStartDateSetListener startDateListener = new DiscountStartDateSetListener(this);
        views.startDateInput.setOnClickListener(new DiscountStartDateClickListener(this, startDateListener));

        final DiscountDateSetListener endDateListener = new DiscountDateSetListener(this);
        views.endDateInput.setOnClickListener(new DatePickerClickListener(this, endDateListener));

        // The checkbox gets a listener built around this fragment, like the other inputs.
        views.typeCheck.setOnCheckedChangeListener(new VisibilityToggleListener(this));

        // The submit button gets its listener here; no network call is made from onCreateView
        // except the icon fetch below.
        views.submitButton.setOnClickListener(new DiscountCreateClickListener(this));

        // Runs only on the first onCreateView of this instance; a view rebuilt later sends no
        // second request.
        if(firstLoad) {
            firstLoad = false;
            // Offline, the user gets a short toast, and since firstLoad is already false this
            // instance makes no further fetch.
            if(AppUtils.isNetworkConnected(getActivity())) {
                // uniqueId is appended as it stands; StringBuilder turns a null reference into the
                // text "null".
                iconRequest = new OwnerAuthJsonRequest(this, Request.Method.GET, new StringBuilder("https://app.appmaker.example/api/myapp/courierIcon/all?unique_id=")
                        .append(uniqueId).toString(), new VehicleTypeResponse(this), new ErrorLogListener(this));
                // Queued through the app-wide AppController under the tag string given here.
                AppController.getInstance().addRequest(iconRequest, "view_app_driver_icon");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onStop() {
        // Volley delivers nothing to listeners of a cancelled request, so a reply arriving after
        // the fragment stops is dropped; cancelling a request that already finished has no effect.
        if(iconRequest != null) iconRequest.cancel();
        super.onStop();
    }

    /**
     * Static helper: formats calendar with the pattern in discount_datetime_format using
     * Locale.US, so digits and any names keep the same form whatever the device language, and
     * writes the result into input through MiscUtils.
     */
    public static void setDateText(DiscountFormDialog target, EditText input, Calendar calendar) {
        String format = target.getString(R.string.discount_datetime_format);
        MiscUtils.setFormattedDate(calendar, new SimpleDateFormat(format, Locale.US), input);
    }

    /**
     * Child views of dialog_discount_form, looked up once per inflation.
     */
    public static class DiscountFormViews {
        public final CustomFontAppCompatEditText quantityInput;
        public final TextInputLayout quantityLayout;
        public final TextView paymentBalanceText;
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
        public final CustomFontAppCompatEditText maxUseInput;
        public final LinearLayout typeVehicleLayout;
        public final Spinner typeVehicleSpinner;
        public final CheckBox typeCheck;
        public final Button submitButton;
        public final Button partnerButton;

        public DiscountFormViews(View view) {
            codeInput = view.findViewById(R.id.code);
            codeLayout = view.findViewById(R.id.code_layout);
            valueInput = view.findViewById(R.id.value);
            valueLayout = view.findViewById(R.id.value_layout);
            valueLabel = view.findViewById(R.id.value_label);
            minPriceInput = view.findViewById(R.id.min_price);
            minPriceLayout = view.findViewById(R.id.min_price_layout);
            maxPriceInput = view.findViewById(R.id.max_price);
            maxPriceLayout = view.findViewById(R.id.max_price_layout);
            maxPriceLabel = view.findViewById(R.id.max_price_label);
            categorySpinner = view.findViewById(R.id.spinner_category);
            paymentTypeLayout = view.findViewById(R.id.payment_type_layout);
            paymentTypeSpinner = view.findViewById(R.id.spinner_payment_type);
            styleSpinner = view.findViewById(R.id.spinner_style);
            typeSpinner = view.findViewById(R.id.spinner_type);
            startDateLayout = view.findViewById(R.id.start_date_layout);
            startDateInput = view.findViewById(R.id.start_date);
            endDateLayout = view.findViewById(R.id.end_date_layout);
            endDateInput = view.findViewById(R.id.end_date);
            quantityInput = view.findViewById(R.id.quantity);
            quantityLayout = view.findViewById(R.id.quantity_layout);
            maxUseInput = view.findViewById(R.id.max_use);
            TextInputLayout maxUseLayout = view.findViewById(R.id.max_use_layout);
            typeVehicleLayout = view.findViewById(R.id.type_vehicle_layout);
            typeVehicleSpinner = view.findViewById(R.id.spinner_type_vehicle);
            typeCheck = view.findViewById(R.id.type_check);
            submitButton = view.findViewById(R.id.button_submit);
            partnerButton = view.findViewById(R.id.partner_name);
            paymentBalanceText = view.findViewById(R.id.payment_balance);
        }
    }

}
