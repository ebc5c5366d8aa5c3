package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class WebsiteClickListener implements View.OnClickListener {
    public final AdminAppFormFragment fragment;

    public WebsiteClickListener(AdminAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the admin app's APK link in whichever app handles ACTION_VIEW for it.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.app.adminApkFile)));
    }
}
