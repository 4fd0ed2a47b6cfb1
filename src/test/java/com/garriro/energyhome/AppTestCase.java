package com.garriro.energyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.StubServer;
import com.garriro.energyhome.user.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stub server, with the app's requests pointed at it, and gives the
 * steps the tests share: waiting for replies, clicking, logging in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ApiHelper.server = server.url();
        // Like a device, the host has an id; the index page sends it as the push id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopServer() {
        // Replies still on their way are handled in this test, not in the next one.
        settle();
        server.stop();
    }

    /** Takes the step with the server out of reach, as on a lost network: the app's requests fail. */
    protected void offline(Runnable step) {
        ApiHelper.server = "http://127.0.0.1:1"; // nothing listens on port 1
        try {
            step.run();
        } finally {
            ApiHelper.server = server.url();
        }
    }

    /**
     * Runs the main looper until no request of the app is queued or running and the replies are
     * handled, so that steps happen in order (two quick requests may otherwise answer out of order).
     */
    protected static void settle() {
        Dispatcher dispatcher;
        try {
            Field field = ApiHelper.class.getDeclaredField("client");
            field.setAccessible(true);
            dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A person's pause: what a reply started (a refresh layout's delayed refresh, its closing)
        // happens too, with its own requests, before the next step.
        do {
            waitFor(() -> dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() > 0);
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Like waitFor, with the main looper's clock running along: for what starts after a delay or an
     * animation (a refresh layout's autoRefresh and autoLoadMore).
     */
    protected static void waitForTime(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Pulls the list up once its refresh layout is idle: false when the list has no more pages. */
    protected static boolean loadMore(SmartRefreshLayout srl) {
        waitForTime(() -> srl.getState() == RefreshState.None);
        return srl.autoLoadMore();
    }

    /** The list's second page fails to load once, then comes with the next load-more. */
    protected void failedPageComesAgain(SmartRefreshLayout srl, List<?> list, int total) {
        waitForTime(() -> list.size() == 10);
        offline(() -> {
            assertTrue(loadMore(srl));
            settle();
        });
        assertEquals(10, list.size());
        assertTrue(loadMore(srl));
        waitForTime(() -> list.size() == total);
    }

    /** The row view at the position of a list, scrolled to and laid out on a 1080x1920 screen. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the given one started, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the app at its launcher, logs in by password and returns the main screen it opens. */
    protected static MainActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** The seeded family admin (also an activity checker). */
    protected static MainActivity loginAsAdmin() {
        return login(ADMIN_PHONE, "123456");
    }

    protected static final String ADMIN_PHONE = "13912345678";
    protected static final String ADMIN_ID_CARD = "430121198503150013";
    protected static final String MEMBER_PHONE = "13912345679";
    /** The device id (Settings.Secure.ANDROID_ID). */
    protected static final String DEVICE_ID = "5e1f0c2a9b3d4e67";
}
