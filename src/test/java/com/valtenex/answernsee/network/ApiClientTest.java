/*
 * Points the app at a JDK HttpServer on a free local port that answers every path with the body
 * set for the current case. Each stop code goes through fetchFriends in turn. Each must show its
 * toast and hide the progress dialog, and no message may reach the handler. The server is then
 * stopped, so the next request fails and the handler gets what -1 along with a connection toast.
 */
package com.valtenex.answernsee.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.onthefly.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.valtenex.answernsee.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The response codes that toast, hide the progress dialog and stop, and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final List<Integer> answers = new ArrayList<Integer>();
    /**
     * Runs on the main looper and records each message's what in arrival order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            answers.add(message.what);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    @Test
    public void stopCodesToastWithoutAnswerAndAFailedRequestAnswersMinusOne() throws Exception {
        // A one-element array lets the handler lambda read the body each case sets, since a lambda
        // can only capture an effectively final local.
        String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Replaces the server URL that TestSupport.setUp stored, so requests go to this server.
        AppPreferences.getInstance(app()).editor
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        // Each pair is a response code and the toast it should show; for 803 the toast is the
        // response's own message field.
        String[][] cases = {{"702", app().getString(R.string.session_expired)},
                {"802", app().getString(R.string.server_in_maintenance)}, {"803", "JSON has errors"}};
        for (String[] c : cases) {
            body[0] = "{\"responseCode\":" + c[0] + ",\"message\":\"JSON has errors\"}";
            ServerApi.fetchFriends(app(), handler, "loading");
            TestSupport.waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(c[0], ShadowDialog.getLatestDialog().isShowing());
        }
        // Gives late answers time to arrive, so the empty check below also covers messages posted
        // after the toasts.
        TestSupport.settle();
        assertEquals(List.of(), answers);

        server.stop(0);
        // Sent with a null progress text; the server no longer listens, so the request fails.
        ServerApi.fetchFriends(app(), handler, null);
        TestSupport.waitFor(() -> !answers.isEmpty());
        assertEquals(List.of(-1), answers);
        assertEquals(app().getString(R.string.check_your_connection), ShadowToast.getTextOfLatestToast());
    }
}
