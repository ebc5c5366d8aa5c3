package app.myapp3;

import app.upload.UploadTask;
import app.upload.Uploader;

/**
 * An upload listener that ignores every event. The fragment given to it is not kept.
 */
public class NoOpDialogListener implements Uploader.UploadListener {
    public NoOpDialogListener(MyAppFragment3 fragment) {}

    @Override
    public void onFinished() {

    }

    @Override
    public void onStep(UploadTask task, boolean success) {

    }

    @Override
    public void onCanceled(UploadTask task) {

    }
}
