/*
 * Opens the popup's linkUrl in whichever app handles ACTION_VIEW. Any failure shows a long toast
 * instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class UrlOpenClickListener implements View.OnClickListener {
    public final PopupInfoDialogFragment owner;

    public UrlOpenClickListener(PopupInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Catching Exception also covers ActivityNotFoundException when no app can open the link,
        // and the exception thrown for a null linkUrl.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.linkUrl));
            owner.startActivity(browserIntent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            Toast.makeText(owner.getContext(), "url yang dimasukkan salah", Toast.LENGTH_LONG).show();
        }
    }
}
