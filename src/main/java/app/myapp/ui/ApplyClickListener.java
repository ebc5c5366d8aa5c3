/*
 * Confirmation step of the apply flow for two pagers. Each constructor sets the other adapter
 * field to null, and onClick picks its dialog by which field is non-null. Both dialogs pass this
 * listener to ApplyConfirmListener, which reads the same fields and position to act.
 */
package app.myapp.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

/**
 * Asks for confirmation before applying the app type at position. Yes hands off to
 * ApplyConfirmListener.
 * Built with an MyAppTemplatePagerAdapter, it asks the user to confirm applying the template at this
 * position. Only "yes" acts, through ApplyConfirmListener.
 */
public class ApplyClickListener implements View.OnClickListener {
    /**
     * Page index in whichever adapter is set; it is used to look up the type or template when the
     * user confirms.
     */
    public final int position;
    public final AppTypePagerAdapter adapter;
    /**
     * Null when the listener is built for an AppTypePagerAdapter; adapter is null in the other
     * case.
     */
    public final MyAppTemplatePagerAdapter templateAdapter;

    public ApplyClickListener(final AppTypePagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.templateAdapter = null;
        this.position = position;
    }

    public ApplyClickListener(MyAppTemplatePagerAdapter templateAdapter, int position) {
        this.adapter = null;
        this.templateAdapter = templateAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps the template path from falling through to code that dereferences
        // the adapter field, which is null here.
        if (this.templateAdapter != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.templateAdapter.context);
            builder.setMessage(this.templateAdapter.context.getString(R.string.view_pager_app_type_apply_alert));
            builder.setPositiveButton(this.templateAdapter.context.getString(R.string.yes), new ApplyConfirmListener(this));
            // AlertDialog buttons dismiss the dialog by themselves, so this empty listener only
            // closes it.
            builder.setNegativeButton(this.templateAdapter.context.getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.show();
            return;
        }
        // Show a confirm dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.adapter.context);
        // Unlike the template dialog, this message names the app type at the stored position.
        String alertMessage = String.format(this.adapter.context.getString(R.string.view_pager_app_type_login_apply_alert),
                this.adapter.appTypes.get(this.position).name);
        alertDialog.setMessage(alertMessage);
        alertDialog.setPositiveButton(this.adapter.context.getString(R.string.yes), new ApplyConfirmListener(this));
        alertDialog.setNegativeButton(this.adapter.context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing.
            }
        });
        alertDialog.show();
    }

}
