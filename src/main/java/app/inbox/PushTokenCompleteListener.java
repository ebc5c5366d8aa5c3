package app.inbox;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

/*
 * Firebase Listener
 */
public class PushTokenCompleteListener implements OnCompleteListener<String> {
    public final NotificationLoadListener responseListener;

    public PushTokenCompleteListener(NotificationLoadListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * On success the token goes to refreshFirebaseToken with the outer fragment's context. On
     * failure the exception from task.getException() is logged.
     */
    @Override
    public void onComplete(@androidx.annotation.NonNull Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            FirebaseMessagingService.refreshFirebaseToken(token, responseListener.fragment.getContext());
        } else {
            Log.w("PushTokenComplete", "Fetching push token failed", task.getException());
        }
    }
}
