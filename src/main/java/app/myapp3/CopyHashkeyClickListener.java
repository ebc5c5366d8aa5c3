/*
 * Copies the plugin's hashkey from the detail fragment to the system clipboard as plain text,
 * replacing the current primary clip, and confirms with a short toast.
 */
package app.myapp3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CopyHashkeyClickListener implements View.OnClickListener {
    public final PluginDetailFragment fragment;

    public CopyHashkeyClickListener(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's stored context serves both the clipboard service lookup and the toast.
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", fragment.plugin.hashkey);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_code, Toast.LENGTH_SHORT).show();
    }
}
