package invoice;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An {@link android.view.View.OnClickListener} that handle the Item Price
 * Dialog dismiss.
 */
public class DataPlanDismissListener implements View.OnClickListener {

    public final DataPlanDetailDialog detailDialog;

    /**
     * Keeps the detail dialog; each close tap forwards to its h() and does nothing else.
     */
    public DataPlanDismissListener(@NonNull DataPlanDetailDialog dialog) {
        this.detailDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        detailDialog.dismiss();
    }
}
