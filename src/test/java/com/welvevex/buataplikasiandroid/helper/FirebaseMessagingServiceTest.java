/*
 * Checks that a push token handed to the messaging service is saved on the backend for the user
 * signed in at that moment.
 */
package com.welvevex.buataplikasiandroid.helper;

import static org.junit.Assert.assertEquals;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;

public class FirebaseMessagingServiceTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** Firebase hands the service a new token: it is stored for the signed-in user. */
    @Test
    public void aNewPushTokenIsStoredForTheSignedInUser() throws Exception {
        Backends.signIn(backend, "tono");
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-tono-1");
        // The test polls until a token is stored instead of asserting right after onNewToken, so
        // the save may finish later.
        Backends.awaitUntil(() -> Account.pushToken(backend, "tono") != null);
        assertEquals("push-token-tono-1", Account.pushToken(backend, "tono"));
    }
}
