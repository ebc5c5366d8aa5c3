/*
 * Shows a form dialog for the order detail screen, with no title and a bottom-sheet theme. It
 * passes the dialog the ticket form data and the activity record options captured when this
 * listener was built.
 */
package app.ordersell;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.ActivityRecord;
import app.model.Ticket;
import app.ui.FormContainerDialog;

public class FormDialogClickListener implements View.OnClickListener {

    public final OrderSellDetailFragment fragment;
    public final Ticket form;
    public final ActivityRecord formOptions;

    public FormDialogClickListener(OrderSellDetailFragment fragment,
                                        Ticket form, ActivityRecord formOptions) {
        this.fragment = fragment;
        this.form = form;
        this.formOptions = formOptions;
    }

    @Override
    public void onClick(View view) {
        FormContainerDialog dialog = new FormContainerDialog();
        dialog.layoutId = R.layout.dialog_order_detail_form;
        dialog.formData = form;
        dialog.formOptions = formOptions;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "form_dialog");
        // show() commits its fragment transaction asynchronously, so the style and cancelable flag
        // set right after it are still in place before the dialog itself is built.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }

}
