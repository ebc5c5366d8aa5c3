package com.welvevex.buataplikasiandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Test helpers around the backend stand-in: seed it, and wait for what a request leads to. */
public final class Backends {
    private Backends() {
    }

    /** Registers a user through the stand-in's own registration endpoint. */
    public static void register(BackendServer backend, String username, String email, String password) throws Exception {
        String form = "name=" + enc(username) + "&username=" + enc(username) + "&email=" + enc(email)
                + "&phone=0812000000&password=" + enc(password);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api/v3/basic/register.php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("registration failed: " + connection.getResponseCode());
        }
    }

    /** Runs the main looper until the activity starts another one (Volley answers off the main thread). */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started within 10 s");
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
