package app.home;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

/**
 * Completion callback for the token task started in NotificationCountResponseListener. It reaches
 * the activity through that listener's fragment.
 */
public class FcmTokenCompleteListener implements g8.e<String> {
    public final NotificationCountResponseListener fragment;

    public FcmTokenCompleteListener(NotificationCountResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull g8.j_2<String> task) {
        if (task.q()) {
            String token = task.m();
            FirebaseMessagingService.refreshFirebaseToken(token, fragment.fragment.getActivity());
        } else {
            task.l();
        }
    }
}
