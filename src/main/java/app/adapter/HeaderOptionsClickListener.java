/*
 * Reacts to the choice made in the header options dialog. For item 0 it builds a confirmation
 * dialog whose yes button runs a ConfirmRemoveClickListener holding this listener. It then adds a
 * cancel button through AlertDialogs and shows the dialog through DialogUtils.
 */
package app.adapter;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util.AlertDialogs;
import app.util.DialogUtils;

public class HeaderOptionsClickListener implements DialogInterface.OnClickListener {

    public final HeaderLongClickListener longClickListener;

    public HeaderOptionsClickListener(HeaderLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Index 0 matches the single remove entry built in HeaderLongClickListener; any other
        // index does nothing.
        if (item == 0) {
            // create alert
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(longClickListener.adapter.context);
            alertDialog.setTitle(longClickListener.adapter.context
                    .getString(R.string.message_header_remove_title));
            alertDialog.setMessage(longClickListener.adapter.context.getString(R.string.message_header_remove_message));
            alertDialog.setPositiveButton(longClickListener.adapter.context.getString(R.string.yes),
                    new ConfirmRemoveClickListener(this));
            // The builder arrives with its title, message and yes button already set, and the
            // cancel button is given a null listener.
            AlertDialog removeDialog = AlertDialogs.createWithNegativeButton(longClickListener.adapter.context,
                    R.string.cancel, alertDialog, null);
            DialogUtils.show(removeDialog, longClickListener.adapter.context);
        }
    }
}
