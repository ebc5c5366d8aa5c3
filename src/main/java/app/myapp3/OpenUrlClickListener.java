/*
 * On click, opens the app's apkFile URL with an ACTION_VIEW intent started from the owner's
 * context.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final MyAppDownloadFragment owner;

    public OpenUrlClickListener(MyAppDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.app.apkFile));
        owner.getContext().startActivity(browserIntent);
    }
}
