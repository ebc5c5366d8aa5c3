/*
 * A bottom sheet that collects invoice filters: order status and payment type chips in two
 * wrapping lists, a start and end date, and reset and apply buttons. The adapters and the date and
 * button listeners all receive this sheet and work through its public filter fields, so the sheet
 * holds the shared state for one filtering session. Status and payment labels map by index to
 * parallel value lists. The stored date strings are put back into the inputs each time the view is
 * created.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.myapp.ui.PaymentTypeAdapter;
import app.myapp.ui.StatusOrderAdapter;
import app.myapp3.MyAppInvoiceFragment;

public class InvoiceFilterBottomSheet extends BottomSheetDialogFragment {

    public InvoiceFilterViews views;
    /**
     * Kept from onAttach for other holders of this sheet; onCreateView itself uses getContext().
     */
    public Context context;

    public MyAppInvoiceFragment invoiceModel;

    /**
     * Both calendars start at the moment the sheet is constructed.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();

    /**
     * Empty strings mean no filter chosen, and an empty date clears its input when the view is
     * built.
     */
    public String statusFilter = "";
    public String paymentFilter = "";
    public String startDate = "";
    public String endDate = "";

    /**
     * -1 marks that no chip is selected in the status or payment list.
     */
    public int statusIndex = -1;
    public int paymentIndex = -1;
    public boolean filtersChanged = false;

    /**
     * Display labels pair by index with statusValues, so the label at index 1 stands for the value
     * "0".
     */
    public final ArrayList<String> statusLabels = new ArrayList<>(Arrays.asList(
            "Jatuh Tempo",
            "Belum Bayar",
            "Pengecekan",
            "Selesai"
    ));
    /**
     * This list must keep the same length and order as statusLabels or chips send the wrong value.
     */
    public final ArrayList<String> statusValues = new ArrayList<>(Arrays.asList(
            "-10",
            "0",
            "2",
            "3"
    ));
    public StatusOrderAdapter statusAdapter;

    /**
     * Payment labels pair by index with paymentValues (index 2 goes with "3"), so the values are
     * not in numeric order.
     */
    public final ArrayList<String> paymentLabels = new ArrayList<>(Arrays.asList(
            "Pembayaran Manual",
            "Pembayaran Payment Gateway",
            "Saldo",
            "Tunai(Cash)"
    ));
    public final ArrayList<String> paymentValues = new ArrayList<>(Arrays.asList(
            "1",
            "4",
            "3",
            "2"
    ));
    public PaymentTypeAdapter paymentAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_filter, container, false);
        // The holder is stored both as the root view's tag and in views, so the adapters and
        // listeners built below can reach the inputs.
        view.setTag(views = new InvoiceFilterViews(view));

        statusAdapter = new StatusOrderAdapter(
                getContext(), statusLabels, statusValues, this);
        views.statusList.setAdapter(statusAdapter);
        // Each list gets its own layout manager because a RecyclerView layout manager can be
        // attached to only one list; row direction with start justification wraps chips onto new
        // lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        views.statusList.setLayoutManager(flexboxLayoutManager);

        paymentAdapter = new PaymentTypeAdapter(
                getContext(), paymentLabels, paymentValues, this);
        views.paymentList.setAdapter(paymentAdapter);
        FlexboxLayoutManager paymentLayoutManager = new FlexboxLayoutManager(getContext());
        paymentLayoutManager.setFlexDirection(FlexDirection.ROW);
        paymentLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        views.paymentList.setLayoutManager(paymentLayoutManager);

        // date
        InvoiceFilterStartDateSetListener startDate = new InvoiceFilterStartDateSetListener(this);
        views.startDateInput.setOnClickListener(new OpenStartDatePicker(this, startDate));
        InvoiceFilterEndDateSetListener endDate = new InvoiceFilterEndDateSetListener(this);
        views.endDateInput.setOnClickListener(new InvoiceFilterEndDateClickListener(this, endDate));

        // The null checks only skip a null assigned elsewhere; the initial empty strings still
        // reach setText.
        if (this.startDate != null) {
            views.startDateInput.setText(this.startDate);
        }
        if (this.endDate != null) {
            views.endDateInput.setText(this.endDate);
        }

        // The reset and apply listeners both act on this sheet's filter fields.
        views.resetButton.setOnClickListener(new ResetFilterClickListener(this));

        views.applyButton.setOnClickListener(new FilterClickListener(this));
        return view;
    }

    /**
     * Holds the sheet's views, found once each time the view is created.
     */
    public static class InvoiceFilterViews {

        public final Button applyButton;
        public final Button resetButton;
        public final EditText endDateInput;
        public final EditText startDateInput;
        public final RecyclerView paymentList;
        public final RecyclerView statusList;

        public InvoiceFilterViews(View view) {
            this.statusList = view.findViewById(R.id.list_order_status);
            this.paymentList = view.findViewById(R.id.list_payment_type);

            this.startDateInput = view.findViewById(R.id.start_date);
            this.endDateInput = view.findViewById(R.id.end_date);
            TextInputLayout endDateLayout = view.findViewById(R.id.end_date_layout);

            this.resetButton = view.findViewById(R.id.reset_button);
            this.applyButton = view.findViewById(R.id.apply_button);
        }
    }

}
