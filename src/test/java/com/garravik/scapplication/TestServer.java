package com.garravik.scapplication;

import android.os.Looper;

import com.garravik.scapplication.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server once and points the app at it; waits for the app's Rx calls.
 */
public final class TestServer {
    private TestServer() {
    }

    public static void start() throws Exception {
        if (StubServer.getBaseUrl() == null) {
            // each Robolectric sandbox (SDK, graphics mode) loads its own copy of the app, Urls included, and of the server
            System.setProperty("scapplication.server", StubServer.start(0));
        }
        CoreApplication.loginResponse = null;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes as the app does and returns the answer delivered on the main looper. */
    public static <T> T call(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(result::set, error::set);
        idleUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }
}
