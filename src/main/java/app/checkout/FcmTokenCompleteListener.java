package app.checkout;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

/*
  Listener untuk penyelesaian tugas pengambilan token FCM.
  Memperbarui token FCM di `FirebaseMessagingService`
  jika berhasil, atau berhenti jika gagal.
 */

public class FcmTokenCompleteListener implements OnCompleteListener<String> {
    private final LoadNotificationsResponseListener owner;

    /**
     * @param owner pemilik instance loadNotificationsResponseListener
     */
    public FcmTokenCompleteListener(LoadNotificationsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<String> result) {
        // On success the token is passed on with the owning fragment's context. On failure the
        // exception is logged, and no token is refreshed.
        if (result.isSuccessful()) {
            FirebaseMessagingService.refreshFirebaseToken(result.getResult(), this.owner.fragment.getContext());
        } else {
            Log.w("FcmTokenComplete", "Fetching push token failed", result.getException());
        }
    }

}
