package cn.cytara.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import cn.cytara.R;
import cn.cytara.stub.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stub API server for each test and waits for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A new server knows no token. */
    protected void restartServer() throws Exception {
        server.stop();
        server = ApiServer.start();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Signs in through the login screen. */
    protected static void login(String phone) throws Exception {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etInput)).setText(phone);
        login.findViewById(R.id.btnSubmit).performClick();
        await(login::isFinishing);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
