/*
 * Opens the CTA button form as a dialog fragment when a row of the CtaEditListAdapter is clicked.
 * It passes the clicked item's viewUid together with the owning component's id, name, provider and
 * mode.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.OptionItem;
import app.ui.CtaButtonFormDialog;
import com.welvevex.buataplikasiandroid.R;

/**
 * The onClick listener that opens the CTA button form dialog
 * for the given item
 */
public class CtaListEditClickListener implements View.OnClickListener {

    public final CtaEditListAdapter owner;
    public final OptionItem item;

    public CtaListEditClickListener(CtaEditListAdapter owner, OptionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        CtaButtonFormDialog ctaButtonFormDialog = new CtaButtonFormDialog();

        ctaButtonFormDialog.setData(item.viewUid, owner.component.viewUid,
                owner.componentName, owner.provider);

        ctaButtonFormDialog.componentUid = owner.mode;

        // The owner's context must be an AppCompatActivity, because its support fragment manager
        // hosts the dialog under the tag cta_button_form_dialog.
        ctaButtonFormDialog.show(
                ((AppCompatActivity) owner.context)
                        .getSupportFragmentManager(), "cta_button_form_dialog");

        ctaButtonFormDialog.setStyle(1, R.style.BottomSheetDialogTheme);
        // adding the option to cancel the dialog
        ctaButtonFormDialog.setCancelable(true);
    }
}
