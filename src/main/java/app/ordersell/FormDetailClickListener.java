/*
 * On a tap, opens a form dialog over the detail fragment's activity, filled with the header ticket
 * and the form record that ViewFormListener captured when it attached this listener.
 */
package app.ordersell;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.ActivityRecord;
import app.model.Ticket;
import app.ui.FormContainerDialog;

public class FormDetailClickListener implements View.OnClickListener {
    public final OrderSellDetailFragment detail;
    public final Ticket header;
    public final ActivityRecord form;

    public FormDetailClickListener(OrderSellDetailFragment detail, Ticket header, ActivityRecord form) {
        this.detail = detail;
        this.header = header;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        FormContainerDialog dialogFragment = new FormContainerDialog();
        dialogFragment.layoutId = R.layout.dialog_order_detail_form;
        dialogFragment.formData = header;
        dialogFragment.formOptions = form;

        dialogFragment.show(
            detail.getActivity().getSupportFragmentManager(),
            "form_dialog"
        );
        // show only commits a fragment transaction, so the dialog has not been created yet when
        // setStyle runs here, and the style still applies when it is created.
        dialogFragment.setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.BottomSheetDialogTheme
        );
        dialogFragment.setCancelable(true);
    }
}
