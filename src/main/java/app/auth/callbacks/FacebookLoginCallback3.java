package app.auth.callbacks;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

/**
 * Registration through Facebook: a login result leads to a profile request, while cancel and error
 * only show a message.
 */
public class FacebookLoginCallback3 implements k4.o_2 {
    public final RegisterAct activity;

    public FacebookLoginCallback3(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object loginResult) {
        k4.a_2 accessToken = ((i5.c0_2) loginResult).a;
        String user = accessToken.v;
        String token = accessToken.r;
        k4.y_2 request = k4.y_2.k(accessToken, new RegisterFacebookGenderListener(this, user, token));
        Bundle bundle = new Bundle();
        // Only these four profile fields are requested for the listener that handles the reply.
        bundle.putString("fields", "id,name,email,gender");
        request.d = bundle;
        request.d();
    }

    @Override
    public void b() {
        // Cancel and error both end with a long toast and change no state.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.register_attempt_cancel), Toast.LENGTH_LONG).show();
    }

    @Override
    public void c(FacebookException error) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.register_attempt_failed), Toast.LENGTH_LONG).show();
    }
}
