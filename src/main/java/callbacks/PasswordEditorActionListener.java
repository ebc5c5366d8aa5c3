package callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

/**
 * The keyboard's done action on the password field logs in as the login button does.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginAct activity;

    public PasswordEditorActionListener(LoginAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.views.loginButton.performClick();
            return true;
        }
        return false;
    }
}
