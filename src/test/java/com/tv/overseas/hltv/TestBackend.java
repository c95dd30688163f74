package com.tv.overseas.hltv;

import java.io.IOException;
import java.io.UncheckedIOException;

import backend.BackendServer;

/**
 * One backend stand-in for the test run. The app is pointed at it (hltv.base.url) before its first
 * request, so call get() before the activity under test starts.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Each Robolectric sandbox (StartTest's graphics mode makes a second one) has its own server.
        System.setProperty("hltv.base.url", server.baseUrl());
        return server;
    }
}
