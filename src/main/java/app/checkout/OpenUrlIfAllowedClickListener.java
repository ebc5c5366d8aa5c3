package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlIfAllowedClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public OpenUrlIfAllowedClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing unless isVisible is 1; unlike the store variant there is no fallback
        // dialog.
        if (fragment.appDetail.isVisible == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.views.linkWeb.getText().toString()));
            fragment.startActivity(intent);
        }
    }
}
