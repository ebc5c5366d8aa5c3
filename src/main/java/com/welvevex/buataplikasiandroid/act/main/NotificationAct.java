/*
 * Shows the owner's notifications in a NotificationFragment2 beneath a toolbar with an up arrow.
 * On every creation it calls loadNotifications, which needs a connection and a logged-in session
 * and otherwise shows a toast. That method queues one request whose listeners receive this
 * activity. A result with request code 153 reloads the list. onStop cancels the last request
 * stored in pendingRequest.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsLogger;
import app.locale.LocaleActivity;
import app.inbox.NotificationFragment2;
import app.model.NotificationItem;
import app.request.NotificationErrorListener;
import app.request.NotificationRequest;
import app.request.NotificationResponseListener;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class NotificationAct extends LocaleActivity
{
    /**
     * Defined here but not read anywhere in this class.
     */
    public static final int DEFAULT_CODE = 0;
    public ArrayList<NotificationItem> notifications;
    public ArrayList<NotificationItem> salesNotifications;
    public AppPrefs session;
    public NotificationFragment2 notificationsFragment;
    public Request pendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AnalyticsLogger.logScreen(firebaseAnalytics, "NotificationAct");

        Toolbar toolbar;
        toolbar = this.findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);

        if(this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // The fragment is added only on first creation; the fragment manager restores it after
        // recreation, and it is looked up there so that the loaded lists reach its pages.
        if (savedInstanceState == null) {
            notificationsFragment = new NotificationFragment2();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction;

            fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding this one.
            fragmentTransaction.replace(R.id.container, notificationsFragment);
            fragmentTransaction.commit();
        } else {
            notificationsFragment = (NotificationFragment2) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        loadNotifications();
    }

    // Requests the owner's notifications when online and logged in
    public final void loadNotifications() {
        if (AppUtils.isNetworkConnected(this)) {
            // A fresh AppPrefs is built on each call, so the login state is read as it is now;
            // offline calls leave session as it was.
            session = new AppPrefs(this);

            if (session.isLoggedIn()) {
                pendingRequest = new NotificationRequest(NotificationAct.this,
                        Request.Method.GET,
                        "https://backend.example/api/v2/owner/notifications",
                        new NotificationResponseListener(NotificationAct.this),
                        new NotificationErrorListener(NotificationAct.this));
                // The request is queued under the "view_notification" tag; its response and error
                // listeners are given this activity.
                AppController.getInstance().addRequest(pendingRequest, "view_notification");
            } else {
                Toast.makeText(this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 153 triggers a reload; every result still reaches super.
        if (requestCode == 153 || requestCode == 153) {
            loadNotifications();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Cancels the in-flight notifications request so its listeners do not act on a stopped
        // activity; a request that already finished is unaffected.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }
}
