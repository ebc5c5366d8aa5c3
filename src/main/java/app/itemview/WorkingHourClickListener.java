/*
 * Shows a list of working hours in a bottom sheet, which the user can dismiss.
 */
package app.itemview;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.WorkingHourBottomSheet;

public class WorkingHourClickListener implements View.OnClickListener {
    public final AppDetailFragment fragment;
    /**
     * The list is held by reference and handed to the sheet as is, so any later change to it
     * before a click shows in the sheet.
     */
    public final ArrayList workingHours;

    public WorkingHourClickListener(AppDetailFragment fragment, ArrayList workingHours) {
        this.fragment = fragment;
        this.workingHours = workingHours;
    }

    @Override
    public void onClick(View v) {
        WorkingHourBottomSheet dialog = new WorkingHourBottomSheet();
        dialog.layoutId = R.layout.dialog_working_hour;
        dialog.items = workingHours;
        // Each click builds a new sheet under the tag "working_hour", so repeated clicks can stack
        // sheets.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "working_hour");
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
