/*
 * Opens the selfie capture screen from the selfie instruction page. It reads the ID photo
 * reference from the fragment's arguments at tap time and forwards it to VerifyIdAct.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;

import app.analytics.AnalyticsLogger;

public class VerifyIdPhotoClickListener implements View.OnClickListener {
    public final VerifySelfieFragment owner;

    public VerifyIdPhotoClickListener(VerifySelfieFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(owner.analytics, owner.getResources().getResourceEntryName(view.getId()), VerifySelfieFragment.TAG);

        // Read again on every tap and stored on the fragment. This needs arguments; without them
        // getArguments() returns null and this line throws.
        owner.imageId = owner.getArguments().getString("image_id");

        Intent openVerifyCameraAct = new Intent(owner.getContext(), VerifyIdAct.class);
        // Same "photo_selfie" layout and 303 request code as IdPhotoNextClickListener, so the
        // activity handles both the same way.
        openVerifyCameraAct.putExtra("layout", "photo_selfie");
        openVerifyCameraAct.putExtra("image_id", owner.imageId);
        // The result under code 303 goes to the hosting activity's onActivityResult.
        owner.getActivity().startActivityForResult(openVerifyCameraAct, 303);
    }
}
