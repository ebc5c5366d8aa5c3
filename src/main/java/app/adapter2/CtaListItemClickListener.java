/*
 * Opens a new CtaButtonFormDialog for one option row of a CtaListAdapter. It passes the row's
 * viewUid along with the adapter's component viewUid, label, callback and extra, which goes in as
 * componentUid.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.OptionItem;
import app.ui.CtaButtonFormDialog;

public class CtaListItemClickListener implements View.OnClickListener {

    public final CtaListAdapter owner;
    public final OptionItem item;

    public CtaListItemClickListener(CtaListAdapter owner, OptionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // A fresh dialog is built on every click. The context must be an AppCompatActivity for the
        // fragment manager cast.
        CtaButtonFormDialog dialog = new CtaButtonFormDialog();
        dialog.setData(item.viewUid, owner.component.viewUid, owner.label, owner.callback);
        dialog.componentUid = owner.extra;
        dialog.show(((AppCompatActivity) owner.context)
                .getSupportFragmentManager(), "cta_button_form_dialog");
        // The bottom-sheet theme and the no-title style are applied to the dialog object after
        // show() has queued it.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
