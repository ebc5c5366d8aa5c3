/*
 * Opens the host shown in the fragment's domainValue text with an ACTION_VIEW intent after
 * prefixing https. The text must therefore be a bare host without its own scheme.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenWebsiteClickListener implements View.OnClickListener {
    public final WebFragment owner;

    public OpenWebsiteClickListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + owner.views.domainValue.getText().toString()));
        owner.startActivity(browserIntent);
    }
}
