/*
 * Handles the "next" tap on the ID-photo step. It moves on to the selfie capture screen only when
 * a photo is on screen. The URI of the ID photo is passed along so the next screen can refer to
 * it.
 */
package app.register;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;

import app.analytics.AnalyticsLogger;

public class IdPhotoNextClickListener implements View.OnClickListener {
    public final VerifyIdPhotoFragment owner;

    public IdPhotoNextClickListener(VerifyIdPhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(owner.analytics, owner.getResources().getResourceEntryName(view.getId()), VerifyIdPhotoFragment.TAG);

        // A null drawable means no photo is displayed yet. A detached fragment has no activity to
        // start from. Either case shows the warning toast and goes no further.
        if (owner.views.photoView.getDrawable() == null || owner.getActivity() == null) {
            Toast.makeText(owner.getContext(), owner.getString(R.string.verify_id_photo_warning), Toast.LENGTH_SHORT).show();
        } else {
            Intent openVerifyCameraAct = new Intent(owner.getContext(), VerifyIdAct.class);
            // The "layout" extra tells VerifyIdAct to open its selfie layout. The "image_id" extra
            // carries the ID photo's URI as a string.
            openVerifyCameraAct.putExtra("layout", "photo_selfie");
            openVerifyCameraAct.putExtra("image_id", owner.photoUri.toString());
            // Started from the activity rather than the fragment, so the result under code 303
            // arrives in the activity's onActivityResult.
            owner.getActivity().startActivityForResult(openVerifyCameraAct, 303);
        }
    }
}
