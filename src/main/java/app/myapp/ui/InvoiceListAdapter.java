/*
 * Binds a list of invoice summaries into cards of the list_my_app_invoice layout, showing number,
 * title, status badge, payment type, payment name and a formatted total. onCreateViewHolder
 * inflates a row and caches its views in InvoiceHolder, and onBindViewHolder fills them from the
 * summary at that position. Binding also gives the row's menu icon an InvoiceMenuClickListener.
 * The helper, date range, keyword and status code are never read here; they are held so that
 * listener can pass them to the menu sheet it opens.
 */
package app.myapp.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.model.InvoiceSummary;
import app.myapp3.MyAppInvoiceFragment;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class InvoiceListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after a
     * notify call.
     */
    public final ArrayList<InvoiceSummary> invoices;

    /**
     * Passed unchanged, with the three fields below, to each InvoiceMenuClickListener.
     */
    public final MyAppInvoiceFragment helper;
    public final String dateRange;
    public final String keyword;
    public final int statusCode;

    public InvoiceListAdapter(Context context, ArrayList<InvoiceSummary> invoices, MyAppInvoiceFragment helper, String dateRange, String keyword, int statusCode) {
        this.context = context;
        this.invoices = invoices;
        this.helper = helper;
        this.dateRange = dateRange;
        this.keyword = keyword;
        this.statusCode = statusCode;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return null != invoices ? invoices.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InvoiceHolder rows.
        InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        InvoiceSummary invoice = invoices.get(position);

        invoiceHolder.invoiceNo.setText(invoice.invoiceNo);
        invoiceHolder.invoiceTitle.setText(invoice.title);

        // The username card is only shown or hidden here depending on whether a username exists;
        // no text is set on it.
        if (null != invoice.customerUsername) {
            invoiceHolder.usernameLayout.setVisibility(View.VISIBLE);
        } else {
            invoiceHolder.usernameLayout.setVisibility(View.GONE);
        }

        invoiceHolder.orderStatus.setText(invoice.statusText);
        // Badge colours by status code: 0 uses the cancel pair, 1 and 2 share the process pair,
        // and 3 uses the done pair. Any other code sets no colour, so a recycled row keeps the
        // colours of the invoice it showed before.
        if (invoice.orderStatus == 0) {
            invoiceHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.invoice_order_status_cancel_text));
            invoiceHolder.orderStatusLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.invoice_order_status_cancel_background));
        } else if (invoice.orderStatus == 1) {
            invoiceHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.invoice_order_status_process_text));
            invoiceHolder.orderStatusLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.invoice_order_status_process_background));
        } else if (invoice.orderStatus == 2) {
            invoiceHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.invoice_order_status_process_text));
            invoiceHolder.orderStatusLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.invoice_order_status_process_background));
        } else if (invoice.orderStatus == 3) {
            invoiceHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.invoice_order_status_done_text));
            invoiceHolder.orderStatusLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.invoice_order_status_done_background));
        }

        // The payment-type card is hidden only when the type is 0.
        if (invoice.paymentType != 0) {
            invoiceHolder.paymentTypeLayout.setVisibility(View.VISIBLE);
        } else {
            invoiceHolder.paymentTypeLayout.setVisibility(View.GONE);
        }

        // Codes map to labels as 1 manual, 2 cash, 3 balance and 4 payment gateway. Any other
        // nonzero code leaves the label text from the row's previous bind.
        if (invoice.paymentType == 1) {
            invoiceHolder.paymentType.setText(context.getString(R.string.fragment_invoice_payment_type_manual));
        } else if (invoice.paymentType == 4) {
            invoiceHolder.paymentType.setText(context.getString(R.string.fragment_invoice_payment_type_payment_gateway));
        } else if (invoice.paymentType == 3) {
            invoiceHolder.paymentType.setText(context.getString(R.string.fragment_invoice_payment_type_balance));
        } else if (invoice.paymentType == 2) {
            invoiceHolder.paymentType.setText(context.getString(R.string.fragment_invoice_payment_type_cash));
        }

        if (null != invoice.paymentName) {
            invoiceHolder.paymentNameLayout.setVisibility(View.VISIBLE);
        } else {
            invoiceHolder.paymentNameLayout.setVisibility(View.GONE);
        }

        // Runs even when the name is null, which clears a recycled row's text while its card is
        // hidden.
        invoiceHolder.paymentName.setText(invoice.paymentName);

        // The total is grouped for the default locale; for example, 1250000 becomes 1,250,000 in
        // an English locale. It is inserted into the fragment_invoice_total pattern, and the
        // result is parsed as HTML so any markup in that resource renders as styling.
        Spanned total = Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.fragment_invoice_total), NumberFormat.getNumberInstance(Locale.getDefault()).format(invoice.total)));
        invoiceHolder.total.setText(total);

        // A new listener on each bind captures this invoice, so a recycled row's menu acts on the
        // invoice it now shows.
        invoiceHolder.menu.setOnClickListener(new InvoiceMenuClickListener(this, invoice));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // keeps the layout params of the row's root.
        return new InvoiceHolder(LayoutInflater.from(context).inflate(R.layout.list_my_app_invoice, parent, false));
    }

    /**
     * Caches the row's views, looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class InvoiceHolder extends RecyclerView.ViewHolder {

        public final TextView invoiceNo;
        public final TextView invoiceTitle;
        public final CardView usernameLayout;

        public final TextView orderStatus;
        public final CardView orderStatusLayout;

        public final CardView paymentTypeLayout;
        public final TextView paymentType;

        public final CardView paymentNameLayout;
        public final TextView paymentName;

        public final TextView total;

        public final ImageView menu;

        public InvoiceHolder(View itemView) {
            super(itemView);

            invoiceNo = itemView.findViewById(R.id.invoice_no);
            invoiceTitle = itemView.findViewById(R.id.invoice_title);
            usernameLayout = itemView.findViewById(R.id.invoice_username);
            orderStatus = itemView.findViewById(R.id.invoice_order_status);
            orderStatusLayout = itemView.findViewById(R.id.invoice_order_status_layout);
            paymentTypeLayout = itemView.findViewById(R.id.invoice_payment_type_layout);
            paymentType = itemView.findViewById(R.id.invoice_payment_type);
            paymentNameLayout = itemView.findViewById(R.id.invoice_payment_name_layout);
            paymentName = itemView.findViewById(R.id.invoice_payment_name);
            total = itemView.findViewById(R.id.invoice_total);
            menu = itemView.findViewById(R.id.invoice_menu);
        }

    }

}
