/*
 * Moves from sign-in to the welcome screen. No analytics click is logged here, unlike the other
 * sign-in listeners.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.act.main.WelcomeAct;

/** MARK: SignInWelcomeClickListener:
 * Listener for Welcome OnClickListener in SignIn
 * */
public class SignInWelcomeClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public SignInWelcomeClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // go to welcome page
        activity.startActivity(new Intent(activity, WelcomeAct.class));
        // Finishing removes sign-in from the back stack, so Back from WelcomeAct does not return
        // to it.
        activity.finish();
    }
}
