/*
 * Copies the text currently shown in the fragment's apiKey view to the system clipboard as a
 * plain-text clip labelled "Text", then shows a short toast confirming the copy.
 */
package app.dallazo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

// Listener klik tombol copy - salin api key ke clipboard dan tampilkan toast konfirmasi.
public class CopyLinkClickListener implements View.OnClickListener {

    public final ApiFragment fragment;

    public CopyLinkClickListener(ApiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager systemService = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so a key set later by a generate response is the one
        // copied, and an empty view copies an empty string.
        ClipData data = ClipData.newPlainText("Text", fragment.views.apiKey.getText().toString());
        systemService.setPrimaryClip(data);

        Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
    }

}
