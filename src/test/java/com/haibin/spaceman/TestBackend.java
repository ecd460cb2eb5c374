package com.haibin.spaceman;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** One backend stand-in per test JVM, and a wait that keeps the main looper running. */
public class TestBackend {
    private static Backend backend;

    /** The shared backend (started on first use on a free port); EasyHttp is pointed at it. */
    public static synchronized Backend get() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("easyhttp.base.url", "http://127.0.0.1:" + backend.port());
        return backend;
    }

    /** Idles the main looper every ~10 ms until done is true; fails after ~10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the backend's reply");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
