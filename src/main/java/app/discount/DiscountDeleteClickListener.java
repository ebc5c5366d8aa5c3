/*
 * Starts deleting a voucher from its row. It requires a network connection and then a logged-in
 * session, and shows a short toast for whichever check fails. When both pass, it asks for
 * confirmation in a dialog whose Yes button hands the voucher id to DiscountDeleteDialogListener.
 */
package app.discount;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.model.Voucher;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class DiscountDeleteClickListener implements View.OnClickListener
{
    public final DiscountAdapter holder;
    public final Voucher discount;

    public DiscountDeleteClickListener(DiscountAdapter holder, Voucher voucher)
    {
        this.holder = holder;
        this.discount = voucher;
    }

    @Override
    public void onClick(View view)
    {
        // Only the id is carried forward, so the response handler later finds the voucher by id
        // rather than by row position.
        final String discountId = discount.uniqueId;

        // The cast requires the adapter's context to be an Activity.
        if (AppUtils.isNetworkConnected((Activity)holder.context))
        {
            if (holder.preferences.isLoggedIn())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
                builder.setTitle(holder.context.getString(R.string.discount_delete_confirmation_title));
                builder.setMessage(holder.context.getString(R.string.discount_delete_confirmation_message));
                builder.setPositiveButton(holder.context.getString(R.string.yes), new DiscountDeleteDialogListener(holder, discountId));

                AlertDialog alertDialog = AlertDialogs
                        .withNegativeButton(holder.context, R.string.cancel, builder, null);
                DialogUtils.show(alertDialog, holder.context);
            }
            else
                Toast.makeText(holder.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(holder.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
