package app.myapp.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

/**
 * Asks for confirmation before applying the app type at position. Yes hands off to
 * ApplyConfirmListener.
 */
public class ApplyClickListener implements View.OnClickListener {
    public final int position;
    public final AppTypePagerAdapter adapter;

    public ApplyClickListener(final AppTypePagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Show a confirm dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.adapter.context);
        // The alert string needs one placeholder for the type name.
        String alertMessage = String.format(this.adapter.context.getString(R.string.view_pager_app_type_login_apply_alert),
                this.adapter.appTypes.get(this.position).name);
        alertDialog.setMessage(alertMessage);
        alertDialog.setPositiveButton(this.adapter.context.getString(R.string.yes), new ApplyConfirmListener(this));
        // AlertDialog dismisses itself on any button, so "No" needs no action.
        alertDialog.setNegativeButton(this.adapter.context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing.
            }
        });
        alertDialog.show();
    }

}
