/*
 * Runs on the UI thread after an upload succeeds and moves the verification flow on. After the
 * video (type "2") it closes the loading dialog and moves to VerifyIdProcessActivity; after any
 * other type it starts the video upload.
 */
package app.register;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdProcessActivity;

public class VerifyIdStepRunnable implements Runnable {
    public final VerifyIdFormFragment fragment;
    public final String type;

    public VerifyIdStepRunnable(VerifyIdFormFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        if (type.equals("2")) {
            fragment.loadingDialog.dialog.dismiss();
            // Finishing the form's activity removes it from the back stack, so back does not
            // return to the submitted form.
            fragment.startActivity(new Intent(fragment.getActivity(), VerifyIdProcessActivity.class));
            fragment.getActivity().finish();
        } else {
            // The photo is uploaded, continue with the video
            new Thread(new ImageUploadTask(fragment, "2", fragment.videoUri)).start();
        }
    }
}
