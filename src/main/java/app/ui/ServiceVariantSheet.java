/*
 * Bottom sheet for picking a variant of a service item and, depending on the item's style, a date
 * range or a date plus a time before buying. onCreateView builds the view holder and wires the buy
 * button to the caller's buyClickListener, leaving it disabled. It also attaches a picker listener
 * class to each date and time field, then calls setupContent and loadVariants in that order. The
 * three Calendars and the two selection indices are public, so the listener classes built with
 * this sheet read and change them. serviceItem, session and buyClickListener must be set before
 * the sheet is shown.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.model.ShopItem;
import app.order.adapter.ServiceVariantAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.ViewStyler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ServiceVariantSheet extends BottomSheetDialogFragment {

    /**
     * Read in onCreateView and setupContent, so it must be set before the view is created.
     */
    public ShopItem serviceItem;
    public View.OnClickListener buyClickListener;

    public AppPrefs session;
    public StringRequest request;
    public ServiceVariantAdapter variantAdapter;
    public VariantViewHolder views;
    public static final String TAG = ServiceVariantSheet.class.getSimpleName();

    /**
     * Each calendar starts at the moment the sheet object was created, so the first dates shown
     * are that day.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();
    public final Calendar dateHourCalendar = Calendar.getInstance();

    /**
     * -1 means no variant or option is chosen; this class never changes them.
     */
    public int selectedVariantIndex = -1;
    public int selectedOptionIndex = -1;

    public static class VariantViewHolder {
        public final RecyclerView variantList;
        public final Button buyButton;
        public final RelativeLayout dateLayout, dateHourLayout, startDateLayout, endDateLayout, dateHourDateLayout;
        public final TextView startDate, endDate, dateHourDate, dateHourTime;

        public VariantViewHolder(View view) {
            variantList = view.findViewById(R.id.variant_list);
            buyButton = view.findViewById(R.id.buy_button);
            dateLayout = view.findViewById(R.id.date_layout);
            dateHourLayout = view.findViewById(R.id.date_hour_layout);
            startDate = view.findViewById(R.id.start_date);
            endDateLayout = view.findViewById(R.id.end_date_layout);
            endDate = view.findViewById(R.id.end_date);
            startDateLayout = view.findViewById(R.id.start_date_layout);
            dateHourDateLayout = view.findViewById(R.id.date_hour_date_layout);
            dateHourDate = view.findViewById(R.id.date_hour_date);
            dateHourTime = view.findViewById(R.id.date_hour_time);
            RelativeLayout dateHourTimeLayout = view.findViewById(R.id.date_hour_time_layout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_variant, container, false);
        view.setTag(views = new VariantViewHolder(view));

        ViewStyler.applyDefaultStyle(getContext(), views.buyButton, 15);
        views.variantList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        views.variantList.addItemDecoration(new DividerItemDecoration(views.variantList.getContext(), LinearLayoutManager.VERTICAL));

        // If textBuy is null, the button keeps the label from the layout.
        if (serviceItem.textBuy != null) {
            views.buyButton.setText(serviceItem.textBuy);
        }
        views.buyButton.setVisibility(View.VISIBLE);
        views.buyButton.setOnClickListener(buyClickListener);
        // Buy starts disabled, and nothing in this class enables it.
        views.buyButton.setEnabled(false);
        views.variantList.setNestedScrollingEnabled(false);

        // The start field, end field and date-plus-time date field each get their own date-set
        // listener, wrapped in a click listener that opens the picker. The time text opens its
        // picker through TimePickClickListener.
        ServiceVariantStartDateSetListener dateSetListener = new ServiceVariantStartDateSetListener(this);
        views.startDateLayout.setOnClickListener(new DateFieldClickListener(this, dateSetListener));
        ServiceVariantEndDateSetListener startDateSetListener = new ServiceVariantEndDateSetListener(this);
        views.endDateLayout.setOnClickListener(new OpenDatePickerDialog(this, startDateSetListener));
        DateSetHandler dateSetHandler = new DateSetHandler(this);
        views.dateHourDateLayout.setOnClickListener(new ServiceVariantDateClickListener(this, dateSetHandler));
        views.dateHourTime.setOnClickListener(new TimePickClickListener(this));

        // Must follow the holder setup above, because it writes into views.
        setupContent();

        loadVariants();

        return view;
    }

    /**
     * Style 3 shows the single date-and-time section from dateHourCalendar. Styles 1 and 2 show
     * the start and end range, and any other style hides both, for example style 0. A new adapter
     * is attached on every call.
     */
    public final void setupContent() {
        variantAdapter = new ServiceVariantAdapter(getContext(), serviceItem);
        views.variantList.setAdapter(variantAdapter);

        if (serviceItem.style == 3) {
            views.dateLayout.setVisibility(View.GONE);
            views.dateHourLayout.setVisibility(View.VISIBLE);
            // Only the date text is filled here; dateHourTime keeps its layout text.
            setDateText(views.dateHourDate, dateHourCalendar);
        } else if (serviceItem.style == 1 || serviceItem.style == 2) {
            views.dateLayout.setVisibility(View.VISIBLE);
            views.dateHourLayout.setVisibility(View.GONE);
            setDateText(views.startDate, startCalendar);
            setDateText(views.endDate, endCalendar);
        } else {
            views.dateLayout.setVisibility(View.GONE);
            views.dateHourLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The pattern comes from a string resource and is formatted with Locale.US, so month and day
     * names stay in English whatever the device language.
     */
    public final void setDateText(TextView target, Calendar calendar) {
        final String format = getString(R.string.item_view_service_date_format);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        target.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Connectivity is checked first and login second, and each failure shows a toast. On success
     * the request is kept in request and queued under the tag "view_item_service_variant". The
     * context is cast to Activity for the connectivity check.
     */
    public final void loadVariants() {
        if (AppUtils.isNetworkConnected((Activity) getContext())) {
            if (session.isLoggedIn()) {
                request = new ServiceDateRequest(ServiceVariantSheet.this, Request.Method.POST,
                        "https://www.builder.example/api/v3/item/view_service_variant.php", new ProductVariantResponseListener(ServiceVariantSheet.this),
                        new ViewServiceVariantErrorListener(ServiceVariantSheet.this));
                AppController.getInstance().addRequest(request, "view_item_service_variant");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
