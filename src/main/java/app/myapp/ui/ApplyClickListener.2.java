package app.myapp.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

/**
 * Asks the user to confirm applying the template at this position. Only "yes" acts, through
 * ApplyConfirmListener.
 */
public class ApplyClickListener implements View.OnClickListener {

    public final int position;
    public final AppTypePagerAdapter2 adapter;

    public ApplyClickListener(AppTypePagerAdapter2 adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage(this.adapter.context.getString(R.string.view_pager_app_type_apply_alert));
        builder.setPositiveButton(this.adapter.context.getString(R.string.yes), new ApplyConfirmListener(this));
        // The empty listener means "no" only dismisses the dialog.
        builder.setNegativeButton(this.adapter.context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }
}
