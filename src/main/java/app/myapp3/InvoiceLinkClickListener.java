/*
 * On click, opens the app's partner APK file address, taken from the partner form fragment, in
 * whatever app handles ACTION_VIEW for that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class InvoiceLinkClickListener implements View.OnClickListener {

    public final MyAppPartnerFormFragment fragment;

    public InvoiceLinkClickListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the link in a browser
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.app.partnerApkFile));
        this.fragment.startActivity(intent);
    }
}
