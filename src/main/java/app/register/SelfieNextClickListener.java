/*
 * Next-button handler for the selfie screen: with a recorded video it opens VerifyIdAct with the
 * "layout" extra set to "form", otherwise it shows the verify-ID warning toast. The extras
 * "image_id" and "image_selfie" use the same keys VerifyIdFormFragment reads from its arguments.
 */
package app.register;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;

import app.analytics.AnalyticsLogger;

// verify ID process
public class SelfieNextClickListener implements View.OnClickListener {
    public final VerifyIdSelfieFragment fragment;
    public SelfieNextClickListener(VerifyIdSelfieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdSelfieFragment.TAG);

        if (this.fragment.videoUri != null) {
            // The ID image value is taken from this fragment's own arguments and passed on
            // unchanged.
            this.fragment.selfieId = this.fragment.getArguments().getString("image_id");
            Intent intent = new Intent(this.fragment.getContext(), VerifyIdAct.class);
            intent.putExtra("layout", "form");
            intent.putExtra("image_selfie", this.fragment.videoUri.toString());
            intent.putExtra("image_id", this.fragment.selfieId);
            // Started from the host activity, so the result for code 303 goes to the activity, not
            // to this fragment.
            this.fragment.getActivity().startActivityForResult(intent, 303);
        } else {
            Toast.makeText(this.fragment.getContext(),this.fragment.getString(R.string.verify_id_photo_warning), Toast.LENGTH_SHORT).show();
        }
    }
}
