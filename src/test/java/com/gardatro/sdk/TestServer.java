package com.gardatro.sdk;

import com.gardatro.server.LyServer;

/**
 * Starts the stand-in sign-in server once per test JVM, where ly_server_url points.
 */
public final class TestServer {
    private static LyServer server;

    public static synchronized LyServer start() {
        if (server == null) {
            try {
                server = LyServer.start(18790, "YOUR_SIGN_KEY");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
