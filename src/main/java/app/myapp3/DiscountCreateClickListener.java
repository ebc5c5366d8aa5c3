/*
 * On click, opens the discount creation bottom-sheet dialog for the fragment's app. Before that,
 * it turns discounts on through handleDiscountToggle when the stored flag is 0 but the switch
 * shows checked.
 */
package app.myapp3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.DiscountFormDialog;

public class DiscountCreateClickListener implements View.OnClickListener {

    public final MyAppDiscountFragment fragment;

    public DiscountCreateClickListener(MyAppDiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Change the state first
        if (this.fragment.discountFlag==0 && this.fragment.v.discountSwitch.isChecked())
            MyAppDiscountFragment.handleDiscountToggle(this.fragment);

        // Show discount form
        if (this.fragment.getActivity()!=null) {
            // Runs only while the fragment has an activity, because the dialog is shown with that
            // activity's support fragment manager.
            DiscountFormDialog formDialog = new DiscountFormDialog();
            formDialog.uniqueId = this.fragment.appId;
            // The dialog receives the app id and the fragment itself as its data source.
            formDialog.dataSource = this.fragment;
            formDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "discount_create_dialog");
            formDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        }
    }
}
