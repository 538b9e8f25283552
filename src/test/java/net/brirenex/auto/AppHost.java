package net.brirenex.auto;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as its host (not a test: the name stays out of surefire's patterns).
 * Robolectric starts BrireNexApplication from the manifest; the host opens SplashActivity and
 * starts AutoService with ACTION=START (its TCP server listens on 127.0.0.1:socketPort). Each line
 * of standard input, a JSON object of broadcast extras with "actionKey", is sent as the broadcast
 * a script sends (action = actionKey) to BrireNexBroadcastReceiver; services the app starts on the
 * way are handed to the running AutoService. Ends when standard input ends.
 * Run: see README.md, "Start".
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final String END = "\u0000end";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent start = new Intent(app, AutoService.class).putExtra("ACTION", "START");
        ServiceController<AutoService> service = Robolectric.buildService(AutoService.class, start).create().startCommand(0, 1);
        int startId = 1;

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long last = System.nanoTime();
        while (true) {
            String line = lines.poll(100, TimeUnit.MILLISECONDS);
            // The app's clock follows real time.
            long now = System.nanoTime();
            main.idleFor(Duration.ofNanos(now - last));
            last = now;
            if (line == END) {
                break;
            }
            if (line != null && !line.trim().isEmpty()) {
                try {
                    app.sendBroadcast(broadcast(app, new JSONObject(line)));
                } catch (Exception e) {
                    System.err.println("Bad line: " + line + ": " + e);
                }
                main.idle();
            }
            // Services started on the way (the receiver starts AutoService with an action).
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                ComponentName component = started.getComponent();
                if (component != null && component.getClassName().equals(AutoService.class.getName())) {
                    service.withIntent(started).startCommand(0, ++startId);
                    main.idle();
                }
            }
        }
        service.destroy();
    }

    /** The broadcast a script sends: action actionKey, the object's members as extras. */
    static Intent broadcast(Application app, JSONObject extras) throws Exception {
        Intent intent = new Intent(extras.getString("actionKey"));
        intent.setPackage(app.getPackageName());
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }
}
