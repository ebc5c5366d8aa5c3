/*
 * Click handler that opens VerifyIdCaptureActivity for result with request code 100, which
 * VerifyIdFormFragment.onActivityResult handles by replacing its image URI with the returned
 * "photo_uri" extra.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdCaptureActivity;

public class OpenCaptureClickListener implements View.OnClickListener {
    public final VerifyIdFormFragment fragment;
    public OpenCaptureClickListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), VerifyIdCaptureActivity.class);
        this.fragment.startActivityForResult(intent, 100);
    }
}
