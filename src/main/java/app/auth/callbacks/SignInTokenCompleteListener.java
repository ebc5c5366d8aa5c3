/*
 * Stores the Firebase messaging token on the SignInActivity once the token task completes
 * successfully.
 */
package app.auth.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

/** MARK: SignInTokenCompleteListener:
 * Listener for Firebase Token OnCompleteListener in SignIn
 * */
public class SignInTokenCompleteListener implements OnCompleteListener<String> {
    public final SignInActivity activity;

    public SignInTokenCompleteListener(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure the method returns early and leaves firebaseToken unchanged, possibly null. Only
     * a successful task overwrites it.
     */
    @Override
    public void onComplete(Task<String> task) {
        // check reuslt task
        if (!task.isSuccessful()) {
            int code = SignInActivity.DEFAULT_CODE;
            Exception e = task.getException();
            return;
        }
        String token = task.getResult();
        // save token to instace
        activity.firebaseToken = token;
    }
}
