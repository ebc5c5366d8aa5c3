/*
 * When a view is clicked, copies the current order's payment code to the system clipboard and
 * confirms it with a short toast.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyCodeClickListener implements View.OnClickListener {

    public final PluginConfirmationFragment fragment;

    public CopyCodeClickListener(PluginConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The payment code is read from the fragment at click time, so a replaced order is picked
        // up. "Copied Text" is only the clip's label.
        ClipData clip = ClipData.newPlainText("Copied Text", fragment.order.paymentCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
