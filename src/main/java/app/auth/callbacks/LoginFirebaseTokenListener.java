/*
 * Stores the Firebase messaging token on the LoginAct when the token task succeeds. Login requests
 * read that field when their bodies are built.
 */
package app.auth.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

/** MARK: LoginFirebaseTokenListener:
 * Listener for completion getting firebase cloud message
 * */
public class LoginFirebaseTokenListener implements OnCompleteListener<String> {
    public final LoginAct activity;

    public LoginFirebaseTokenListener(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * On failure the method returns and leaves firebaseToken as it was, for example null. Requests
     * built then omit firebase_token and firebase_type.
     */
    @Override
    public void onComplete(Task<String> task) {
        // check result
        if (!task.isSuccessful()) {
            int code = LoginAct.ZERO_TAG;
            Exception e = task.getException();
            return;
        }
        String token = task.getResult();
        // save token to instace
        activity.firebaseToken = token;
    }
}
