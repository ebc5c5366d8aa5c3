/*
 * Copies the voucher code of the row it was bound to onto the system clipboard as plain text,
 * after showing a short confirmation toast.
 */
package app.discount;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.Voucher;
import app.util.StringUtils;

public class DiscountCopyClickListener implements View.OnClickListener
{
    public final DiscountAdapter holder;
    public final Voucher discount;

    public DiscountCopyClickListener(DiscountAdapter holder, Voucher voucher)
    {
        this.holder = holder;
        this.discount = voucher;
    }

    @Override
    public void onClick(View view)
    {
        StringUtils.showToast(holder.context, R.string.my_app_discount_alert_copied, holder.context, Toast.LENGTH_SHORT);
        ClipboardManager clipboard = ( ClipboardManager )holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the text that gets pasted is the voucher
        // code.
        ClipData clip = ClipData.newPlainText("Kode Promo", discount.code);
        clipboard.setPrimaryClip(clip);
    }
}
