/*
 * Asks the user to confirm before a URL is opened. The message shows a shortened URL inside a
 * localized template, and the Yes button starts an ACTION_VIEW intent for the full URL. Cancel
 * just closes the dialog.
 */
package app.util2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class UrlConfirmDialog {
    public static void showOpenUrlDialog(final Context context, final String url) {
        // URLs longer than 30 characters are cut to their first 30 characters plus "...". For
        // example, a 45-character URL shows 30 characters and the dots, while a 30-character URL
        // shows in full.
        String pretty = url.length() > 30 ? url.substring(0, 30) + "..." : url;
        String message = String.format(Locale.getDefault(), context.getString(R.string.open_url_confirmation_message), pretty);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.open_url_confirmation_title));
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        int accentColor = R.color.dialog_button;
        // The listener runs when the dialog is shown, after its buttons exist, so it can style
        // them then.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
        dialog.show();
    }
}
