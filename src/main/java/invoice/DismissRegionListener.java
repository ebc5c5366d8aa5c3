/*
 * Click listener for the region picker's close icon. It dismisses the picker without writing any
 * selection back to the bill fragment.
 */
package invoice;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An {@link android.view.View.OnClickListener} that dismiss the dialog.
 */
public class DismissRegionListener implements View.OnClickListener {

    public final RegionPickerDialog regionDialog;

    public DismissRegionListener(@NonNull RegionPickerDialog dialog) {
        this.regionDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        regionDialog.dismiss();
    }
}
