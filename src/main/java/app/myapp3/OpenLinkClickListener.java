/*
 * Click handler that opens the owner's apkDriverFile address with an ACTION_VIEW intent, leaving
 * the system to choose the app.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenLinkClickListener implements View.OnClickListener {
    public final MyAppDriverFormFragment owner;

    public OpenLinkClickListener(MyAppDriverFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The address is parsed on each click, so a later change to owner.app is used.
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.app.apkDriverFile)));
    }
}
