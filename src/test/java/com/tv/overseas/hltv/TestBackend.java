package com.tv.overseas.hltv;

import java.io.IOException;
import java.io.UncheckedIOException;

import backend.BackendServer;

/**
 * One backend stand-in for the test run. TestApp starts the server (and points the app at it,
 * hltv.base.url) before each test's app; tests call get() for the server object.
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
