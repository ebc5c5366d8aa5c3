/*
 * Centralises Volley networking for the app. Each add method tags a request, turns off caching and
 * server-error retries, sets a timeout policy and puts it on one lazily built RequestQueue. That
 * queue's HTTP stack passes every URL through backendUrl, so the "backend.url" system property
 * redirects all queued traffic. onCreate stores the running Application as the static instance, so
 * getInstance() returns null until the platform has created it.
 */
package com.welvevex.buataplikasiandroid.helper;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseApplication;

import java.util.concurrent.TimeUnit;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class AppController extends BaseApplication {
    public static AppController instance;
    public RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addRequest(Request<T> req, String tag) {
        // A null or empty tag falls back to "AppController", so every queued request carries a tag
        // that Volley's cancelAll(tag) can match.
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        // DefaultRetryPolicy starts at 20,000 ms and allows 1 retry. With multiplier 1, the
        // retry's timeout grows by 20,000 × 1, so the second attempt waits 40,000 ms. A second
        // timeout goes to the error listener.
        req.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(20L),
                        1, 1F));
        getRequestQueue().add(req);
    }

    public <T> void addRequestWithHourlyRetry(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        req.setRetryPolicy(new RetryPolicy() {
            @Override
            public void retry(VolleyError error) {

            }

            @Override
            public int getCurrentTimeout() {
                // 1000 × 60 × 60 = 3,600,000 ms, so each attempt may wait a full hour before
                // timing out.
                return 1000 * 60 * 60;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1;
            }
        });
        getRequestQueue().add(req);
    }

    public <T> void addRequestShortTimeout(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        req.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(20L),
                        1, 1F));
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return backendUrl(url);
                }
            }));
        }
        return requestQueue;
    }

    /**
     * The "backend.url" setting (scheme, host and port, e.g. the stand-in's in stubs/) takes the
     * place of a request URL's own, for Volley's requests and the uploads' own connections; unset,
     * the URL stays as written.
     */
    public static String backendUrl(String url) {
        String backend = System.getProperty("backend.url");
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        // Only the scheme and encoded authority (host and port) come from the setting. The request
        // URL keeps its path, query and fragment, so /api/v3/basic/firebase_refresh_token.php
        // keeps that path on the new host.
        Uri base = Uri.parse(backend);
        return Uri.parse(url).buildUpon().scheme(base.getScheme())
                .encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CookieManager.getInstance().setAcceptCookie(true);
        // Subscribes this device to the "jgjk" topic, so messages sent to that topic reach
        // FirebaseMessagingService.onMessageReceived.
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
    }
}
