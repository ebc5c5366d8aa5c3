/*
 * Positive-button handler of the app update dialog. It opens the download URL taken from the home
 * response with an ACTION_VIEW intent, started through the fragment; the button index is not read.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    public final HomeDataResponseListener responseListener;
    public final String url;

    public UpdateDownloadClickListener(HomeDataResponseListener responseListener, String url) {
        this.responseListener = responseListener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        responseListener.fragment.startActivity(browserIntent);
    }
}
