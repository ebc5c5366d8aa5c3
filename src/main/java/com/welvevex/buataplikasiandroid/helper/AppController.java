package com.welvevex.buataplikasiandroid.helper;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseApplication;

import java.util.concurrent.TimeUnit;

import network.ChangeCodenameErrorListener;
import network.ChangeCodenameRequest;
import network.DefaultRetryPolicy;
import network.RetryPolicy;
import toolbox.RequestQueueFactory;
import topic.TopicTask;

public class AppController extends BaseApplication {
    public static AppController instance;
    public ChangeCodenameRequest requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addRequest(ChangeCodenameErrorListener<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        req.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(20L),
                        1, 1F));
        getRequestQueue().add(req);
    }

    public <T> void addRequestWithHourlyRetry(ChangeCodenameErrorListener<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        req.setRetryPolicy(new RetryPolicy() {
            @Override
            public void retry(VolleyError error) {

            }

            @Override
            public int getCurrentTimeout() {
                return 1000 * 60 * 60;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1;
            }
        });
        getRequestQueue().add(req);
    }

    public <T> void addRequestShortTimeout(ChangeCodenameErrorListener<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        req.setShouldCache(false);
        req.setShouldRetryServerErrors(false);
        req.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(20L),
                        1, 1F));
        getRequestQueue().add(req);
    }

    public ChangeCodenameRequest getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueueFactory.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CookieManager.getInstance().setAcceptCookie(true);
        FirebaseMessaging.c().i.r(new TopicTask("jgjk"));
    }
}
