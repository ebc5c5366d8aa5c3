/*
 * Receives the result of an asynchronous messaging token request and stores the token on the
 * registration activity; a failed task leaves the activity's firebaseToken unchanged.
 */
package app.auth.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

public class FcmTokenListener implements OnCompleteListener<String> {
    public final RegisterAct activity;

    public FcmTokenListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            // The failure is read but otherwise ignored.
            task.getException();
            return;
        }
        String token = task.getResult();
        activity.firebaseToken = token;
    }
}
