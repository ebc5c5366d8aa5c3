/*
 * Dialog for duplicating an invoice, built on a fixed layout. It fills a type spinner from a
 * string-array resource and shows noteHtml as formatted text. It starts the quantity at 1.
 * Quantity edits, plus and minus taps, the close icon, cancel and confirm are each handed to a
 * listener class that receives this fragment. noteHtml must be set before the view is created.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.myapp3.MyAppInvoiceFragment;

public class DuplicateInvoiceDialogFragment extends DialogFragment {

    /**
     * HTML text rendered with Html.fromHtml in onCreateView.
     */
    public String noteHtml;

    public String invoiceType;
    public MyAppInvoiceFragment invoiceFragment;
    public DuplicateInvoiceViewHolder holder;

    /**
     * Looks up the dialog's views once so the listeners can reach them through holder.
     */
    public static class DuplicateInvoiceViewHolder {
        public final TextView noteView;
        public final Spinner typeSpinner;

        public final Button plusButton;
        public final Button minusButton;
        public final TextView quantityView;
        public final Button confirmButton;

        public final Button cancelButton;
        public final ImageView closeButton;

        public DuplicateInvoiceViewHolder(View view) {
            noteView = view.findViewById(R.id.invoice_duplicate_note);
            plusButton = view.findViewById(R.id.plus);
            minusButton = view.findViewById(R.id.minus);
            quantityView = view.findViewById(R.id.quantity);

            confirmButton = view.findViewById(R.id.confirm_button);
            cancelButton = view.findViewById(R.id.cancel_button);
            closeButton = view.findViewById(R.id.close_dialog);

            typeSpinner = view.findViewById(R.id.duplicate_type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_duplicate, container, false);
        view.setTag(holder = new DuplicateInvoiceViewHolder(view));

        Dialog dialog = this.getDialog();
        // Window changes are made only when a dialog exists.
        if (dialog != null) {
            // A window feature must be requested before its content is set, which is why this runs
            // in onCreateView and not in onResume.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside do not close this dialog; only its buttons do.
            dialog.setCanceledOnTouchOutside(false);
        }

        // Entries come from invoice_duplicate_type; spinner_item draws the closed spinner and
        // spinner_dropdown draws the open list's rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(),
                R.array.invoice_duplicate_type,
                R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        holder.typeSpinner.setAdapter(adapter);

        holder.noteView.setText(Html.fromHtml(noteHtml));
        // Set before the TextWatcher is attached, so this starting value does not reach it.
        holder.quantityView.setText("1");

        holder.quantityView.addTextChangedListener(new QuantityTextWatcher(this));
        holder.minusButton.setOnClickListener(new DecrementClickListener(this));
        holder.plusButton.setOnClickListener(new QuantityIncrementListener(this));

        holder.closeButton.setOnClickListener(new ApplyClickListener(this));
        holder.cancelButton.setOnClickListener(new SheetDismissClickListener(this));
        holder.confirmButton.setOnClickListener(new DuplicateInvoiceConfirmClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full width with content height, as in the other dialogs.
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onResume();
    }
}
