package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server on the port the build reserved (the program reads its address
 * from tvchart.server), and a wait that runs the main looper until a condition holds.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        try {
            StubServer.start(Integer.getInteger("stub.port"));
        } catch (BindException alreadyRunning) {
            // Started by an earlier test of this JVM.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
