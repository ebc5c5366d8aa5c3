/*
 * Opens VerifyIdAct on the photo_id layout when the instruction screen's button is tapped. It uses
 * the same extra and request code as the granted branch of CameraPermissionClickListener, but
 * checks no permissions first.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;

import app.analytics.AnalyticsLogger;

public class OpenVerifyCameraClickListener implements View.OnClickListener {
    public final VerifyIdInstructionFragment fragment;

    public OpenVerifyCameraClickListener(VerifyIdInstructionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), VerifyIdInstructionFragment.TAG);

        Intent cameraIntent = new Intent(fragment.getContext(), VerifyIdAct.class);
        cameraIntent.putExtra("layout", "photo_id");
        // The result, with request code 303, goes to the hosting activity; getActivity must not be
        // null at the time of the tap.
        fragment.getActivity().startActivityForResult(cameraIntent, 303);
    }
}
