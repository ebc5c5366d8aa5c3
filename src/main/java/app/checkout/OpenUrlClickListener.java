package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public OpenUrlClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the text shown in linkDomainPlatinum; if no app handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.views.linkDomainPlatinum.getText().toString()));
        fragment.startActivity(intent);
    }
}
