package app.auth.callbacks;

import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

public class FcmTokenListener implements g8.e<String> {
    public final RegisterAct activity;

    public FcmTokenListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(g8.j_2<String> task) {
        if (!task.q()) {
            // The failure is read but otherwise ignored.
            task.l();
            return;
        }
        // On success the token is stored on the activity; on failure the field keeps its previous
        // value.
        String token = task.m();
        activity.firebaseToken = token;
    }
}
