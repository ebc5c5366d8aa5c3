/*
 * Opens a CtaButtonFormDialog for one option item from a CtaGridInfoAdapter. It passes the item's
 * viewUid, the adapter component's viewUid, the label and the host, and sets componentUid to the
 * adapter's name. The dialog is shown through the support FragmentManager, so adapter.context must
 * be an AppCompatActivity or the cast throws ClassCastException.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.OptionItem;
import app.ui.CtaButtonFormDialog;

public class SegmentCtaClickListener implements View.OnClickListener {
    public final CtaGridInfoAdapter adapter;
    public final OptionItem item;

    public SegmentCtaClickListener(CtaGridInfoAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CtaButtonFormDialog segment = new CtaButtonFormDialog();
        segment.setData(item.viewUid, this.adapter.component.viewUid, adapter.label, adapter.host);
        segment.componentUid = adapter.name;
        segment.show(((AppCompatActivity) adapter.context).
                        getSupportFragmentManager(),
                "cta_button_form_dialog");
        segment.setStyle(1,
                R.style.BottomSheetDialogTheme);
        segment.setCancelable(true);
    }
}
