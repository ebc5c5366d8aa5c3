/*
 * Works as the launch step: it registers a dynamic-link lookup and then immediately opens
 * WelcomeAct and finishes. When link data arrives with an invitedby parameter that reads as true,
 * the code is saved as "referral" in a private preferences file. The success listener is not bound
 * to the activity, so it can still run after finish. The failure listener is bound to the activity
 * and does nothing.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import app.locale.LocaleActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class SplashAct extends LocaleActivity
{
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object pendingDynamicLinkData) {
                        // The editor is created on every success, but it is committed only when a
                        // referral code is found.
                        SharedPreferences.Editor editor = getSharedPreferences("jugglejack", MODE_PRIVATE).edit();
                        if (pendingDynamicLinkData != null) {

                            // Get deep link from result (may be null if no link is found)
                            Uri deepLink = ((PendingDynamicLinkData) pendingDynamicLinkData).getLink();

                            if (deepLink != null) {
                                deepLink = deepLink.normalizeScheme();

                                // getBooleanQueryParameter is false for an absent parameter or a
                                // value of "false" or "0", so "?invitedby=xyz" stores "xyz" and
                                // "?invitedby=0" stores nothing.
                                if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                                    String code = deepLink.getQueryParameter("invitedby");
                                    editor.putString("referral", code);

                                    editor.commit();
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

        // Runs right after the lookup is registered, without waiting for its result.
        startActivity(new Intent(SplashAct.this, WelcomeAct.class));

        finish();
    }
}
