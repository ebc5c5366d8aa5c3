package com.welvevex.buataplikasiandroid.act.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the username clears its error.
 */
public class UsernameWatcher implements TextWatcher {
    public final LoginAct loginActivity;

    public UsernameWatcher(LoginAct loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        loginActivity.views.usernameLayout.setErrorEnabled(false);
    }
}
