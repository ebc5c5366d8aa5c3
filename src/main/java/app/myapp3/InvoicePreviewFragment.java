/*
 * Shows one invoice. onCreateView reads the invoice id and balance flag from the hosting
 * activity's intent. When the device is online and the user is logged in, it queues an
 * authenticated GET for the invoice header, and the response and error listeners receive this
 * fragment. bindInvoice fills the cached views from the invoice field and wires the confirm
 * button, so invoice, views and context must all be set first. The in-flight request is kept so
 * onStop can cancel it, and offline or logged-out states only show a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.billing.DateUtils;
import androidx.core.content.ContextCompat;
import app.model.InvoiceSummary;
import app.myapp.ui.InvoicePreviewAdapter;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class InvoicePreviewFragment extends Fragment {
    public static final String TAG = InvoicePreviewFragment.class.getSimpleName();

    /**
     * Set in onAttach, which runs before onCreateView; bindInvoice uses it to resolve colors and
     * to build the line adapter and layout manager.
     */
    public Context context;
    /**
     * Invoice id from the intent, used as the last path segment of the header URL; if the extra is
     * missing it is null and the URL ends in "null".
     */
    public String uniqueId;

    // Session Manager Class
    public AppPrefs session;

    /**
     * Looked up once per created view and also stored as the root view's tag.
     */
    public InvoicePreviewViews views;
    public InvoiceSummary invoice;

    /**
     * Last request queued by loadInvoice; it stays null when loading was skipped for no network or
     * no login.
     */
    public StringRequest request;
    /**
     * Read from the intent, with 0 when the extra is absent.
     */
    public int balanceFlag = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_invoice_preview, container, false);
        // The toolbar title is looked up in the activity rather than in this view, so the
        // activity's layout must already be in place.
        views = new InvoicePreviewViews(view, getActivity());
        view.setTag(views);

        // Check the Activity intent
        final Intent intent = getActivity().getIntent();
        // Both extras come from the activity intent, so any fragment in the same activity sees the
        // same id.
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        balanceFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_balance_flag", 0);

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.fragment_invoice_toolbar));
        // Loading starts every time the view is created, including when the fragment returns from
        // the back stack.
        loadInvoice();

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late reply to listeners that hold this stopped
        // fragment.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Static and given the fragment so listeners holding it can call it. It reads every value from
     * fragment.invoice, which must be non-null, and it replaces the line adapter and click
     * listener on each call.
     */
    public static void bindInvoice(final InvoicePreviewFragment fragment) {
        // Main header
        fragment.views.monthText.setText(fragment.invoice.title);
        // The total gets grouping for the device locale, e.g. 1500000 becomes "1,500,000" in an
        // English locale, and is then inserted into the total string resource.
        fragment.views.totalText.setText(String.format(Locale.getDefault(),
                fragment.getString(R.string.fragment_invoice_preview_total),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.invoice.total)));

        // The formatted due date is inserted into the resource first, and the whole string is then
        // parsed as HTML so markup in the resource is rendered.
        Spanned duetext = Html.fromHtml(String.format(Locale.getDefault(), fragment.getString(R.string.fragment_invoice_preview_due), DateUtils.formatDate(fragment.invoice.dueDate)));
        fragment.views.dueText.setText(duetext);

        // Second header
        fragment.views.invoiceNoText.setText(fragment.invoice.invoiceNo);

        // Bill to
        if (fragment.invoice.billName != null) {
            fragment.views.billNameText.setText(fragment.invoice.billName);
        }
        else {
            fragment.views.billNameText.setText("-");
        }

        if (fragment.invoice.billEmail != null) {
            fragment.views.billEmailText.setText(fragment.invoice.billEmail);
        }
        else {
            fragment.views.billEmailText.setText("-");
        }

        // paidDate is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown as day/month/year;
        // text that does not match that pattern leaves formattedDate null.
        if (fragment.invoice.paidDate != null) {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            String formattedDate = null;

            try {
                date = originalFormat.parse(fragment.invoice.paidDate);
                formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
            } catch (Exception e) {
                // an unparsable date leaves the text empty
            }

            fragment.views.paidDateText.setText(formattedDate);
        }
        // Visibility is decided separately, so a null paidDate hides the line even though its text
        // was never set.
        if (fragment.invoice.paidDate != null) {
            fragment.views.paidDateText.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.paidDateText.setVisibility(View.GONE);
        }

        // App information
        fragment.views.appNameText.setText(fragment.invoice.appName);
        fragment.views.appEmailText.setText(fragment.invoice.appEmail);

        // Total info
        fragment.views.productTotalText.setText(String.format(Locale.getDefault(),
                fragment.getString(R.string.fragment_invoice_preview_total),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.invoice.total)));
        // Order status
        fragment.views.statusText.setText(fragment.invoice.statusText);
        // The order status picks the colors and the confirm button state. 0 uses the cancel colors
        // and shows confirm. 1 and 2 use the process colors, and only 2 shows confirm. 3 uses the
        // done colors, hides confirm and overwrites the paid date. Status 1 and values outside 0
        // to 3 leave the button's visibility as it was.
        if (fragment.invoice.orderStatus == 0) {
            fragment.views.confirmButton.setVisibility(View.VISIBLE);
            fragment.views.statusText.setTextColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_cancel_text));
            fragment.views.statusLayout.setCardBackgroundColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_cancel_background));
        }
        else if (fragment.invoice.orderStatus == 1) {
            fragment.views.statusText.setTextColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_process_text));
            fragment.views.statusLayout.setCardBackgroundColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_process_background));
        }
        else if (fragment.invoice.orderStatus == 2) {
            fragment.views.confirmButton.setVisibility(View.VISIBLE);
            fragment.views.statusText.setTextColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_process_text));
            fragment.views.statusLayout.setCardBackgroundColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_process_background));
        }
        else if (fragment.invoice.orderStatus == 3) {
            fragment.views.confirmButton.setVisibility(View.GONE);
            // For status 3 this DateUtils result replaces the day/month/year text set above.
            fragment.views.paidDateText.setText(DateUtils.formatDate(fragment.invoice.paidDate));
            fragment.views.statusText.setTextColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_done_text));
            fragment.views.paidDateText.setTextColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_done_text));
            fragment.views.statusLayout.setCardBackgroundColor(ContextCompat.getColor(fragment.context, R.color.invoice_order_status_done_background));
        }

        // List line
        InvoicePreviewAdapter adapter = new InvoicePreviewAdapter(fragment.context, fragment.invoice.lines);
        fragment.views.lineList.setAdapter(adapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument keeps the list
        // from being reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.context, 1, false);
        fragment.views.lineList.setLayoutManager(layoutManager);

        // Attach click listener
        fragment.views.confirmButton.setOnClickListener(new InvoicePaymentConfirmClickListener(fragment));
    }

    /**
     * Checks connectivity, then login, before building anything. The queued request is tagged
     * "view_invoice" in the app-wide queue.
     */
    public final void loadInvoice() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {

                // The header endpoint, with the invoice's unique id appended as one more path
                // segment.
                String url = String.format("%s/%s", "https://app.service.example/api/v2/owner/myinvoice/header", uniqueId);

                // The request and both listeners all receive this fragment, so they can reach its
                // session, views and invoice fields.
                request = new BearerAuthJsonRequest(this, Request.Method.GET, url, new InvoicePreviewResponseListener(this), new InvoicePreviewErrorListener(this));
                AppController.getInstance().addRequest(request, "view_invoice");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the views found once per created view. findViewById returns null for an id that is
     * absent from the layout, and such a null only shows up when bindInvoice uses that view.
     */
    public static class InvoicePreviewViews {
        public final TextView toolbarTitle;
        public final TextView monthText;
        public final TextView totalText;
        public final TextView dueText;

        public final TextView invoiceNoText;
        public final TextView billNameText;
        public final TextView billEmailText;

        public final TextView paidDateText;
        public final TextView productTotalText;

        public final RecyclerView lineList;
        public final Button confirmButton;

        public final TextView statusText;
        public final CardView statusLayout;

        public final TextView appNameText;
        public final TextView appEmailText;

        public InvoicePreviewViews(View root, Activity parent) {
            // Found in the activity, because the toolbar lies outside this fragment's own layout.
            toolbarTitle = parent.findViewById(R.id.toolbar_title);
            monthText = root.findViewById(R.id.invoice_month);
            totalText = root.findViewById(R.id.invoice_total);
            dueText = root.findViewById(R.id.invoice_due);

            invoiceNoText = root.findViewById(R.id.invoice_no);
            billNameText = root.findViewById(R.id.invoice_bill_name);
            billEmailText = root.findViewById(R.id.invoice_bill_email);

            productTotalText = root.findViewById(R.id.invoice_product_total);

            statusText = root.findViewById(R.id.invoice_order_status);
            statusLayout = root.findViewById(R.id.invoice_order_status_layout);

            appNameText = root.findViewById(R.id.invoice_app_name);
            appEmailText = root.findViewById(R.id.invoice_app_email);

            lineList = root.findViewById(R.id.invoice_list_line);
            confirmButton = root.findViewById(R.id.invoice_confirm_button);
            paidDateText = root.findViewById(R.id.invoice_paid_date);
        }
    }
}
