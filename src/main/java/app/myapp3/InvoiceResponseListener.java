/*
 * Parses an invoice reply into the fragment's invoice and refreshes the screen according to mode.
 * Mode 1 fills the line list and total, and any other mode has the fragment bind the invoice info.
 * After either, a set checkCreate flag is cleared and the product creation screen opens for this
 * invoice, so a pending add runs once the invoice is loaded. Failure replies, null data and parse
 * errors change nothing visible.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceProductCreateActivity;

import app.model.InvoiceSummary;
import app.myapp.ui.InvoiceProductAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceResponseListener implements Response.Listener {
    public final InvoiceUpdateFragment fragment;
    public final int mode;

    public InvoiceResponseListener(InvoiceUpdateFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "view_invoice", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);

            if (Boolean.valueOf(parent.getBoolean("success"))) {
                if (!parent.isNull("data")) {
                    JSONObject child = parent.getJSONObject("data");

                    int view_invoice = 1;
                    // The model is stored before the activity check, so it is kept even when the
                    // fragment has detached and the view updates are skipped.
                    fragment.invoice = new InvoiceSummary(child, view_invoice);

                    if (fragment.getActivity() == null) {
                        return;
                    }

                    fragment.getActivity().setResult(Activity.RESULT_OK);

                    if (mode == 1) {
                        ArrayList<InvoiceSummary> lines = fragment.invoice.lines;
                        // A null or empty line list shows the empty-state view in place of the
                        // list.
                        if (lines != null && lines.size() != 0) {
                            InvoiceProductAdapter adapter = new InvoiceProductAdapter(fragment.context, fragment.invoice.lines, fragment, fragment.orderStatus);
                            fragment.binding.listLine.setAdapter(adapter);

                            fragment.binding.listLine.setVisibility(View.VISIBLE);
                            fragment.binding.noListLine.setVisibility(View.GONE);
                        } else {
                            fragment.binding.listLine.setVisibility(View.GONE);
                            fragment.binding.noListLine.setVisibility(View.VISIBLE);
                        }

                        // Formats with locale grouping, so a total of 45000 reads "Rp 45,000" in
                        // an English locale; a zero total hides the whole total row.
                        fragment.binding.productTotal.setText(String.format(Locale.getDefault(),"Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.invoice.total)));

                        if (fragment.invoice.total != 0) {
                            fragment.binding.productTotalLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.binding.productTotalLayout.setVisibility(View.GONE);
                        }
                    } else {
                        InvoiceUpdateFragment.bindInfo(fragment);
                    }

                    if (fragment.checkCreate) {
                        // Cleared before starting the activity so a later invoice reply does not
                        // open the creation screen again; its result returns to the fragment under
                        // request code 694.
                        fragment.checkCreate = false;

                        Intent intent = new Intent(fragment.getActivity(), MyAppInvoiceProductCreateActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.invoiceId);
                        fragment.startActivityForResult(intent, 694);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
