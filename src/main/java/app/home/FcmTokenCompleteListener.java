/*
 * Receives the Firebase Messaging token requested by NotificationCountResponseListener. It passes
 * the token, with the fragment's activity, to the app's token refresh helper. A failed task has no
 * effect beyond reading its exception.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

public class FcmTokenCompleteListener implements OnCompleteListener<String> {
    public final NotificationCountResponseListener responseListener;

    public FcmTokenCompleteListener(NotificationCountResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            // The activity is read when the task completes, which can be after the caller's attach
            // check.
            FirebaseMessagingService.refreshFirebaseToken(token, responseListener.fragment.getActivity());
        } else {
            task.getException();
        }
    }
}
