/*
 * Click handler shared by two targets chosen by kind: kind 0 cancels login on an
 * AccountDiscussionFragment, and any other kind closes a PopupController.
 */
package app.facebooklogin;

import android.view.View;

import app.facebookui.PopupController;

// File: app/facebooklogin/LoginButtonClickListener.java

public final class LoginButtonClickListener implements View.OnClickListener {
    /**
     * Must match target's type, because onClick casts target according to it.
     */
    public final int kind;
    public final Object target;

    public LoginButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AccountDiscussionFragment fragment = (AccountDiscussionFragment) target;
                fragment.cancelLogin();
                break;
            default:
                PopupController popup = (PopupController) target;
                popup.close();
                break;
        }
    }
}
