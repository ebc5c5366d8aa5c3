/*
 * Copies the plugin's sha1 to the system clipboard as plain text under the label "Copied Text",
 * then confirms with a short toast. It reads host.context and host.plugin on each click, so both
 * must be set by then.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopySha1ClickListener implements View.OnClickListener {
    public final PluginDetailFragment host;

    public CopySha1ClickListener(PluginDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The clipboard service comes from the host's stored context, not from the clicked view.
        ClipboardManager clipboard = (ClipboardManager) host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", host.plugin.sha1);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(host.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
