/*
 * Copies the package name of the plugin shown in the detail fragment to the system clipboard as
 * plain text, then confirms with a short toast.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyPackageNameClickListener implements View.OnClickListener {
    public final PluginDetailFragment host;

    public CopyPackageNameClickListener(PluginDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        // Uses the host's stored context field, so that field must be set before any click
        // arrives.
        ClipboardManager clipboard = (ClipboardManager) this.host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", this.host.plugin.packageName);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.host.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
