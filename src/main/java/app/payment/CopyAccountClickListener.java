/*
 * Copies a wallet transaction's description to the system clipboard when the row's copy icon is
 * tapped, then shows a short toast. A row whose description is null copies nothing and shows no
 * toast.
 */
package app.payment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.WalletTransaction;
import app.util.StringUtils;

public class CopyAccountClickListener implements View.OnClickListener {

    public final WalletPrimaryAdapter holder;
    public final WalletTransaction item;

    public CopyAccountClickListener(WalletPrimaryAdapter holder, WalletTransaction item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(item.labelDescription != null)
        {
            // The adapter's context is used both to get the clipboard service and to build the
            // toast.
            ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(item.labelDescription));
            clipboard.setPrimaryClip(clip);
            StringUtils.showToast(holder.context,R.string.list_account_wallet_primary_copy_message,holder.context,Toast.LENGTH_SHORT);

        }
    }
}
