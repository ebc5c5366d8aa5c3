package com.welvevex.buataplikasiandroid.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import app.locale.LocaleActivity;
import app.session.AppPrefs;

/**
 * Welcome screen after the splash. A stored session goes straight on to MainAct; otherwise it
 * offers the ways to sign in: the sign-in screen, the login form and the registration form.
 */
public class WelcomeAct extends LocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPrefs session = new AppPrefs(getApplicationContext());
        if (session.isLoggedIn()) {
            startActivity(new Intent(WelcomeAct.this, MainAct.class));
            finish();
            return;
        }

        setContentView(R.layout.act_welcome);
        openOnClick((Button) findViewById(R.id.welcome_sign_in_button), SignInActivity.class);
        openOnClick((Button) findViewById(R.id.welcome_login_button), LoginAct.class);
        openOnClick((Button) findViewById(R.id.welcome_register_button), RegisterAct.class);
    }

    private void openOnClick(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomeAct.this, screen));
            }
        });
    }
}
