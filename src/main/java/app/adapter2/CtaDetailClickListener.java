/*
 * Handles a tap on a CtaDetailAdapter row by opening a CtaButtonFormDialog bottom sheet. The sheet
 * receives the option's viewUid, the component's viewUid, the adapter's subtitle and its
 * CtaFormFragment, and its componentUid field is then set to the adapter's note. The sheet can be
 * dismissed by the user.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.OptionItem;
import app.ui.CtaButtonFormDialog;

public class CtaDetailClickListener implements View.OnClickListener {

    public final CtaDetailAdapter adapter;
    public final OptionItem item;

    public CtaDetailClickListener(CtaDetailAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CtaButtonFormDialog modalBottomSheet = new CtaButtonFormDialog();
        String componentUid = item.viewUid;
        String sectionUid = adapter.component.viewUid;
        String value = adapter.subtitle;
        modalBottomSheet.setData(componentUid, sectionUid, value, adapter.provider);
        modalBottomSheet.componentUid = adapter.note;
        // The cast needs the adapter's context to be an AppCompatActivity, or a ClassCastException
        // is thrown. The tag names the sheet in that activity's fragment manager.
        modalBottomSheet.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "cta_button_form_dialog");
        modalBottomSheet.setStyle(1, R.style.BottomSheetDialogTheme);
        modalBottomSheet.setCancelable(true);
    }
}
