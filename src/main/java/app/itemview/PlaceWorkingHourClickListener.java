/*
 * Shows the working hours given at construction in a cancelable bottom sheet over the hosting
 * activity.
 */
package app.itemview;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.WorkingHourBottomSheet;

public class PlaceWorkingHourClickListener implements View.OnClickListener {

    public final ItemViewPlaceFragment fragment;
    /**
     * Handed to the bottom sheet by reference on each click, so later changes to this list show
     * the next time it opens.
     */
    public final ArrayList workingHours;

    public PlaceWorkingHourClickListener(ItemViewPlaceFragment fragment, ArrayList workingHours) {
        this.fragment =  fragment;
        this.workingHours = workingHours;
    }

    @Override
    public void onClick(View v) {
        WorkingHourBottomSheet bottomSheet = new WorkingHourBottomSheet();
        bottomSheet.layoutId = R.layout.dialog_working_hour;
        bottomSheet.items = workingHours;
        // The sheet is shown in the activity's fragment manager under the tag "working_hour", so
        // getActivity must be non-null here.
        bottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "working_hour");
        bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        bottomSheet.setCancelable(true);
    }
}
