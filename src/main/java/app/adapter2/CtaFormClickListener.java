/*
 * Opens the CTA button form as a dialog for one option item. It pairs the item's view id with the
 * host component's view id, label and callback, and shows the dialog through the host activity's
 * support fragment manager.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.OptionItem;
import app.ui.CtaButtonFormDialog;

public class CtaFormClickListener implements View.OnClickListener {
    public final CtaGridAdapter host;
    public final OptionItem item;

    public CtaFormClickListener(CtaGridAdapter host, OptionItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CtaButtonFormDialog dialog = new CtaButtonFormDialog();

        dialog.setData(
          item.viewUid, host.component.viewUid,
          host.label, host.callback
        );
        dialog.componentUid = host.ownerId;
        dialog.show(
          (
            (AppCompatActivity) host.context
          ).getSupportFragmentManager()
          , "cta_button_form_dialog"
        );

        // show only commits a fragment transaction, so the style and cancelable flag set right
        // after it are already in place when the dialog is built.
        dialog.setStyle(1, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
