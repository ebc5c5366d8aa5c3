package com.welvevex.buataplikasiandroid.helper;

import static org.junit.Assert.assertEquals;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Account;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Firebase hands the service a new token: it is stored for the signed-in user. */
    @Test
    public void aNewPushTokenIsStoredForTheSignedInUser() throws Exception {
        Backends.signIn(backend, "tono");
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-tono-1");
        Backends.awaitUntil(() -> Account.pushToken(backend, "tono") != null);
        assertEquals("push-token-tono-1", Account.pushToken(backend, "tono"));
    }
}
