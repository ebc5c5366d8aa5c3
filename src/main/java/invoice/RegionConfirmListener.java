/*
 * Click listener for the region picker's apply button. It copies the selected region code and name
 * back to the BillFragment held in targetDialog and closes the picker. When nothing is selected,
 * it shows a warning toast instead.
 */
package invoice;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.melsato.BillFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * An {@link android.view.View.OnClickListener} that return selected region to Bill Dialog.
 */
public class RegionConfirmListener implements View.OnClickListener {

    public final RegionPickerDialog regionDialog;

    public RegionConfirmListener(@NonNull RegionPickerDialog dialog) {
        this.regionDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Whether a region is selected depends on the code alone; the name is not checked.
        if (regionDialog.selectedRegion != null) {
            BillFragment targetDialog = regionDialog.targetDialog;

            String ppobCode = regionDialog.selectedRegion;
            String ppobName = regionDialog.selectedRegionName;
            // Only the code is stored on the bill fragment. The name is written into its region
            // text view but kept in no field.
            targetDialog.ppobCode = ppobCode;

            targetDialog.binding.regionText.setText(ppobName);
            regionDialog.dismiss();
        } else {
            // The picker stays open so the user can still choose a region.
            Toast.makeText(regionDialog.getContext(), R.string.dialog_region_bill_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
