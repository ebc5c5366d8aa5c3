/*
 * Click handler that opens VerifyIdRecordActivity for result with request code 102, which
 * VerifyIdFormFragment.onActivityResult handles by replacing its video URI with the returned
 * "video_uri" extra.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

public class OpenRecordClickListener implements View.OnClickListener {
    public final VerifyIdFormFragment fragment;
    public OpenRecordClickListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), VerifyIdRecordActivity.class);
        this.fragment.startActivityForResult(intent, 102);
    }
}
