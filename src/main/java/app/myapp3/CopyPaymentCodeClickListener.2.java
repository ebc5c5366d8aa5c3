package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyPaymentCodeClickListener implements View.OnClickListener {
    public final PluginDetailFragment owner;

    public CopyPaymentCodeClickListener(PluginDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", owner.plugin.paymentCode));
        Toast.makeText(owner.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
