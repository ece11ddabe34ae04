package com.garravik.scapplication;

import android.os.Looper;

import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.dagger.AppModule;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.RegisterResponsePage;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server once and points the app at it; waits for the app's Rx calls.
 */
public final class TestServer {
    /** Rx actions scheduled on the background schedulers: all of them (server calls made), and those not yet run (in flight). */
    public static final AtomicInteger calls = new AtomicInteger(), pending = new AtomicInteger();
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 90000000L);

    private TestServer() {
    }

    public static void start() throws Exception {
        if (StubServer.getBaseUrl() == null) {
            // each Robolectric sandbox (SDK, graphics mode) loads its own copy of the app, Urls included, and of the server
            System.setProperty("scapplication.server", StubServer.start(0));
        }
        CoreApplication.loginResponse = null;
        calls.set(0);
        pending.set(0);
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            calls.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        // StorageHelper keeps the first app's preferences in statics: each test starts with an empty cache
        for (String name : new String[]{"mStorageHelper", "mSharedPreferences"}) {
            java.lang.reflect.Field f = com.velnonex.helper.StorageHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Registers a new phone user as RegisterActivity and PersonDetailActivity do, then logs in as LoginActivity. */
    public static LoginResponse registerAndLogin(NetApi api, String password) throws Exception {
        String phone = String.valueOf(PHONES.incrementAndGet());
        assertEquals(0, call(api.getCatpcha(phone)).getError_code());
        assertEquals(0, call(api.verifyCaptcha(phone, Long.parseLong(StubServer.smsCode(phone)))).getError_code());
        RegisterResponsePage reg = call(api.registerInfo(0, "", 0, 0, "", "", "dev", 1, "nick", password, phone, "", "", ""));
        assertEquals(0, reg.getError_code());
        LoginResponse login = call(api.loginPassword(phone, password, "dev"));
        assertEquals(0, login.getError_code());
        assertEquals(reg.getResult().get(0).getId(), login.getResult().getId());
        assertEquals(phone, login.getResult().getUser_data().getPhone());
        CoreApplication.loginResponse = login;
        return login;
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

    /** As idleUntil, but each turn moves the main looper's clock 50 ms, for work posted with a delay (Picasso hands finished images over in 200 ms batches). */
    public static void idleClockUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until no server call is in flight and nothing more is due (at most 10 s). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while ((pending.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's NetApi as its Dagger module makes it. */
    public static NetApi api() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        AppModule module = new AppModule(app);
        return new NetApi(module.getRestAdapter(module.getConverter(), module.getClient()), app);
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
