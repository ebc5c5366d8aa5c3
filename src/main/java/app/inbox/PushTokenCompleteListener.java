package app.inbox;

import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

/*
 * Firebase Listener
 */
public class PushTokenCompleteListener implements g8.e<String> {
    public final NotificationLoadListener fragment;

    public PushTokenCompleteListener(NotificationLoadListener fragment) {
        this.fragment = fragment;
    }

    /**
     * On success the token goes to refreshFirebaseToken with the outer fragment's context. On
     * failure only task.l() is called.
     */
    @Override
    public void onComplete(@androidx.annotation.NonNull g8.j_2<String> task) {
        if (task.q()) {
            String token = task.m();
            FirebaseMessagingService.refreshFirebaseToken(token, fragment.fragment.getContext());
        } else {
            task.l();
        }
    }
}
