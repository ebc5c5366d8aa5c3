package com.welvevex.buataplikasiandroid;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A test class of screens: the backend stand-in runs for the class at backend.url (its real-time service at realtime.url); the screens a test opened go after it, as a device closes finished ones. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        System.setProperty("realtime.url", backend.realtimeUrl());
    }

    @After
    public void closeScreens() {
        MyAppUpdateActivityTest.closeAll();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        System.clearProperty("realtime.url");
        backend.stop();
    }
}
