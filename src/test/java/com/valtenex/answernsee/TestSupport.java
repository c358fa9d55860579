package com.valtenex.answernsee;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.android.volley.RequestQueue;
import com.valtenex.answernsee.database.BannedQuestionStore;
import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.network.RequestManager;
import com.valtenex.answernsee.service.GcmIntentService;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.GcmRegistrar;
import com.valtenex.answernsee.util.SessionManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test setup: a fresh server stand-in on 127.0.0.1 that the app's server setting points at,
 * the app's singletons cleared between tests, and ways to wait for Volley, open the activities the
 * app starts and play GCM's deliveries.
 */
public final class TestSupport {
    public static ServerStandIn server;

    private TestSupport() {
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setUp() throws Exception {
        // The old queue is stopped so its threads cannot deliver answers from a previous test into
        // this one.
        Object queue = clearStatic(RequestManager.class, "instance");
        if (queue != null) {
            Object requestQueue = field(RequestManager.class, "requestQueue").get(queue);
            // The instanceof check also skips a null queue.
            if (requestQueue instanceof RequestQueue) {
                ((RequestQueue) requestQueue).stop();
            }
        }
        // Cleared before the server_url write below, so that write goes to a fresh instance bound
        // to this test's app.
        clearStatic(AppPreferences.class, "instance");
        clearStatic(GcmRegistrar.class, "instance");
        // Reset so the stores open again on this test's database.
        MessageStore.helper = null;
        BannedQuestionStore.helper = null;
        // Set before anything in the app reads the Android id.
        androidId();
        // Port 0 lets the system pick a free port; baseUrl() carries it.
        server = ServerStandIn.start(0);
        // commit() writes synchronously, so the setting holds before the app reads it.
        AppPreferences.getInstance(app()).editor.putString("server_url", server.baseUrl()).commit();
    }

    public static void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object clearStatic(Class<?> type, String name) throws Exception {
        Field field = field(type, name);
        Object old = field.get(null);
        // Returns the old value so the caller can shut it down.
        field.set(null, null);
        return old;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is about ten seconds; the looper is idled before each check so
        // posted answers are delivered first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // A last check after the loop; it fails with "timed out waiting".
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets the requests under way finish and their answers reach the app. */
    public static void settle() throws InterruptedException {
        // A fixed wait of 25 rounds of 20 ms, about half a second, with no condition to end it
        // early.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; a null component throws NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test rather than being caught.
            throw new AssertionError(e);
        }
    }

    /** Posts a request to the server stand-in as another device would. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Reads until read() returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // The reply must be a JSON object in UTF-8; a non-2xx status makes getInputStream throw
        // IOException.
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** Delivers a push payload as GCM would: to the app's receiver, which starts the service. */
    public static void deliverPush(String payload) throws Exception {
        // The action is GCM's receive action and the payload goes under the "message" extra, as
        // the receiver passes it on.
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", payload));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started service without running it, so it is built here and run
        // directly.
        Intent started = shadowOf(app()).getNextStartedService();
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
        // onHandleIntent is protected, hence reflection; it runs on the test thread, finishing
        // before the looper is idled.
        Method handle = GcmIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers every push the server stand-in holds for this app's GCM registration. */
    public static void deliverPushes() throws Exception {
        // Takes the pushes addressed to the registration id stored in preferences; signIn sets it
        // to "gcm-NAME".
        for (String payload : server.takePushes(AppPreferences.getInstance(app()).getGcmRegistrationId())) {
            deliverPush(payload);
        }
    }

    /** Gives the device the Android id a real one has (Robolectric's is null) and returns it. */
    public static String androidId() {
        // A fixed id keeps runs repeatable; the same string is returned.
        android.provider.Settings.Secure.putString(app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d");
        return "5a1e7c0ffee0d00d";
    }

    /** Plays another user NAME (NAME@example.com): signs up, registers a device with GCM id "gcm-NAME", names it; returns its id. */
    public static int account(String name, String username) throws Exception {
        String email = name + "@example.com";
        // The password "secret1" must match the one signIn logs in with.
        post("/user/signup", new JSONObject().put("email", email).put("password", "secret1"));
        // The name doubles as the device's Android id, so each played user gets a distinct device.
        int id = post("/user/add/device", new JSONObject().put("email", email).put("device_android_id", name)
                .put("gcm_id", "gcm-" + name)).getJSONObject("device").getInt("id");
        // The profile is named after the device exists, since the request needs its id.
        post("/user/update/profile/info", new JSONObject().put("email", email).put("id", id).put("username", username));
        return id;
    }

    /** Makes two users' devices friends: the first asks, the second accepts. */
    public static void befriend(String name, int id, String friendName, int friendId) throws Exception {
        // The first device asks; the second then replies with the first as friend_device_id.
        post("/user/add/friend", new JSONObject().put("email", name + "@example.com").put("device_id", id)
                .put("friend_device_id", friendId));
        post("/user/reply/friend/request", new JSONObject().put("email", friendName + "@example.com")
                .put("device_id", friendId).put("friend_device_id", id).put("status", "ACCEPTED"));
    }

    /** Leaves the app signed in as that user's device, as a real sign-in does. */
    public static void signIn(String name, int id, String username) {
        // Same email and password that account() signed up.
        SessionManager.login(app(), name + "@example.com", "secret1");
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.setDeviceIdNumber(String.valueOf(id));
        prefs.setUsername(username);
        // Matches account()'s "gcm-NAME", so deliverPushes() takes the pushes addressed to this
        // device.
        prefs.setGcmRegistrationId("gcm-" + name);
    }
}
