/*
 * Runs when the delete confirmation is accepted: it builds an authenticated DELETE for the voucher
 * id and queues it, with DiscountDeleteResponseListener and DiscountDeleteErrorListener handling
 * the outcome.
 */
package app.discount;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DiscountDeleteDialogListener implements DialogInterface.OnClickListener
{
    public final DiscountAdapter holder;
    public final String discountId;

    public DiscountDeleteDialogListener(DiscountAdapter holder, String discountId)
    {
        this.holder = holder;
        this.discountId = discountId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        final DiscountAdapter holder = this.holder;
        final String discountId = this.discountId;

        // The id is appended after a slash to the mydiscount endpoint, e.g. id abc123 ends the
        // path with /abc123; the request is also stored on the adapter, replacing any earlier one.
        holder.deleteRequest = new DiscountDeleteRequest(
                holder, 
                Request.Method.DELETE,
                String.format("%s/%s", "https://app.builder.example/api/mydiscount", discountId),
                new DiscountDeleteResponseListener(holder, discountId),
                new DiscountDeleteErrorListener(holder));
        
        // Add Request
        AppController.getInstance().addRequest(holder.deleteRequest, "discount_delete");
    }
}
