/*
 * Opens a link in a viewer app on click, using the fragment's storeNote when it is set and a link
 * from string resources otherwise.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class TelegramClickListener implements View.OnClickListener {

    public final PlayStoreFragment fragment;

    public TelegramClickListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only null falls back to the resource, so an empty storeNote is still used.
            String url = fragment.storeNote == null ? fragment.getString(R.string.main_group_tele_value) : fragment.storeNote;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String message = fragment.getString(R.string.error_no_telegram);
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
