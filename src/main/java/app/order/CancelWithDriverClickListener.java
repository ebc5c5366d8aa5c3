/*
 * Works like the plain cancel listener but warns with a message for orders that already have a
 * driver. The "yes" button calls the same OrderDetailFragment.cancelOrder, so the two listeners
 * differ only in the message they show.
 */
package app.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class CancelWithDriverClickListener implements View.OnClickListener {

    public final OrderDetailFragment fragment;

    public CancelWithDriverClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder startDialog = new AlertDialog.Builder(fragment.getContext());

        String title = fragment.getString(R.string.order_detail_cancel_title);
        startDialog.setTitle(title);
        String message = fragment.getString(R.string.order_detail_cancel_message_have_driver);
        startDialog.setMessage(message);
        startDialog.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderDetailFragment.cancelOrder(fragment);
            }
        });
        // Passing no listener means the cancel button only closes the dialog.
        startDialog.setNegativeButton(fragment.getString(R.string.cancel), null);

        AlertDialog startingTrip = startDialog.create();
        Context context = fragment.getContext();
        // The button colour listener must be set before show() so it is in place when the dialog
        // is first displayed.
        startingTrip.setOnShowListener(new DialogButtonColorListener(startingTrip, context));
        startingTrip.show();
    }
}
