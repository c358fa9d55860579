/*
 * Tests the app's handling of server pushes under Robolectric. Each test posts to server endpoints
 * through TestSupport.post, which queues pushes per gcm id, then TestSupport.deliverPushes hands
 * the queued pushes to the app. The helpers read what the app produced: notification texts from
 * the NotificationManager shadow, broadcast intents filtered by action, and message cards found by
 * their text in an activity's window. Every test creates its own accounts between
 * TestSupport.setUp and tearDown, so no test relies on another having run first.
 */
package com.valtenex.answernsee.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.ChatActivity;
import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.valtenex.answernsee.TestSupport.app;
import static com.valtenex.answernsee.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server's pushes, delivered as GCM would, through the receiver and the service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Another device: an account, a device with gcm id "gcm-NAME" and the username NAME. */
    private static int device(String name) throws Exception {
        // The name is passed as both arguments. The returned id is the device id that the
        // endpoints below take as from_device_id, to_device_id and device_id.
        return TestSupport.account(name, name);
    }

    /** The app's user, signed in on a registered device. */
    private static int signIn(String name) throws Exception {
        // The device is registered before signing in, so the app's session points at an id the
        // server already knows.
        int id = device(name);
        TestSupport.signIn(name, id, name);
        return id;
    }

    private static JSONObject send(int from, int to, String text) throws Exception {
        // Text starting with "{" is treated as a question and sent with a non-empty base64 image;
        // any other text goes with an empty image, so one helper covers both chat messages and
        // questions.
        return post("/user/send/message", new JSONObject().put("from_device_id", from).put("to_device_id", to)
                .put("message", text).put("image", text.startsWith("{") ? "aGk=" : ""));
    }

    private static List<String> notificationTexts() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Activity.NOTIFICATION_SERVICE);
        // String.valueOf turns a missing content text into "null" instead of throwing, so
        // assertions always compare plain strings.
        return shadowOf(manager).getAllNotifications().stream()
                .map(n -> String.valueOf(shadowOf(n).getContentText())).collect(Collectors.toList());
    }

    private static List<Intent> broadcasts(String action) {
        // Robolectric keeps every broadcast in send order, and filtering keeps that order, which
        // the ordered list at the end of the friend-request test depends on.
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    /** The cards (R.id.cv) under root that show the text. */
    private static List<View> cards(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT collects every view in the window whose text contains the given
        // string, not only exact matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        List<View> cards = new ArrayList<View>();
        for (View v : found) {
            // Climbs from each match to its nearest ancestor with id cv. Every match must lie
            // inside such a card, otherwise the climb walks past the root.
            while (v.getId() != R.id.cv) {
                v = (View) v.getParent();
            }
            cards.add(v);
        }
        return cards;
    }

    private static int statusIcon(Activity chat, String text) {
        ImageView icon = (ImageView) cards(chat, text).get(0).findViewById(R.id.messageStatus);
        // Reads the resource id Robolectric recorded when the drawable was created, so tests
        // compare R.drawable ids instead of pixels. Only the first card with the text is checked.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** A card of the received-requests tab (the one with accept and reject buttons) shows the name. */
    private static boolean isReceivedRequest(Activity screen, String name) {
        // A name on a card whose buttons are hidden is ignored, so the check passes only for the
        // card that offers accept and reject.
        return cards(screen, name).stream()
                .anyMatch(c -> c.findViewById(R.id.requestButtons).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagePushesAreStoredAcknowledgedNotifiedAndReachTheOpenChat() throws Exception {
        int ann = signIn("ann");
        int bob = device("bob");
        send(bob, ann, "hello ann");
        // Pushes stay queued on the server until this call, so every check below sees the app
        // after it handled bob's message.
        TestSupport.deliverPushes();

        MessageStore store = new MessageStore(app());
        // The store is opened before reading, as in the other tests.
        store.open();
        List<Message2> stored = store.getMessages(bob);
        assertEquals(1, stored.size());
        assertEquals("hello ann", stored.get(0).text);
        assertEquals("bob", stored.get(0).senderUsername);
        assertEquals(ann, stored.get(0).toDeviceId);
        // Exactly one notification is expected, carrying the generic new-message text rather than
        // the message body.
        assertEquals(List.of(app().getString(R.string.new_message_received)), notificationTexts());
        // The same message is broadcast twice, once for an open chat screen and once for the
        // general listener, and each copy carries the Message2 as a serializable extra.
        for (String action : new String[] {"com.valtenex.COMMAND_CHAT_ACTIVITY_RESPONSE_RECEIVED",
                "com.valtenex.COMMAND_RESPONSE_RECEIVED"}) {
            Intent intent = broadcasts(action).get(0);
            assertEquals("message_received", intent.getStringExtra("action"));
            assertEquals(bob, ((Message2) intent.getSerializableExtra("message")).fromDeviceId);
        }
        // The app acknowledges receipt, which makes the server push message_delivered to bob. The
        // acknowledgement is asynchronous, so waitFor polls until it appears.
        TestSupport.waitFor(() -> TestSupport.server.takePushes("gcm-bob").toString().contains("message_delivered"));
        // The wake lock taken while handling the push must be released once the work ends.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        User friend = new User();
        friend.recordId = bob;
        friend.username = "bob";
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("device", friend))
                .setup().get();
        // With bob's chat open, the pushed message must show up as exactly one card, not as a
        // duplicate.
        send(bob, ann, "second hello");
        TestSupport.deliverPushes();
        assertEquals(1, cards(chat, "second hello").size());

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("are you there");
        chat.findViewById(R.id.buttonSend).performClick();
        // The icon turns to ic_done_white once the server has accepted the message typed in the
        // chat.
        TestSupport.waitFor(() -> statusIcon(chat, "are you there") == R.drawable.ic_done_white);
        // Id 3 matches the third message posted in this test: bob's two messages come first, then
        // the one typed in the chat. A DELIVERED update then switches its icon to
        // ic_done_all_white.
        post("/user/update/messageStatus", new JSONObject().put("id", 3).put("status", "DELIVERED"));
        TestSupport.deliverPushes();
        assertEquals(R.drawable.ic_done_all_white, statusIcon(chat, "are you there"));
    }

    @Test
    public void friendRequestPushesNotifyAndRefreshTheRequestTabs() throws Exception {
        int ann = signIn("ann");
        int bob = device("bob");
        // Bob asks ann: device_id is the asker and friend_device_id the receiver, so ann gets the
        // received-request notification.
        post("/user/add/friend", new JSONObject().put("email", "bob@example.com").put("device_id", bob)
                .put("friend_device_id", ann).put("status", "WAITING"));
        TestSupport.deliverPushes();
        assertEquals(List.of(app().getString(R.string.new_friend_req_received)), notificationTexts());

        for (String reply : new String[] {"ACCEPTED", "REJECTED"}) {
            // For example, "ACCEPTED" gives the name "acceptedguy". That name is both the new
            // device's username and the argument of the formatted notification text.
            String name = reply.toLowerCase() + "guy";
            int friend = device(name);
            // Ann sends the request this time, and the other device answers it, so ann is notified
            // of the reply to her own request.
            post("/user/add/friend", new JSONObject().put("email", "ann@example.com").put("device_id", ann)
                    .put("friend_device_id", friend).put("status", "WAITING"));
            post("/user/reply/friend/request", new JSONObject().put("email", name + "@example.com")
                    .put("device_id", friend).put("friend_device_id", ann).put("status", reply));
            TestSupport.deliverPushes();
            assertTrue(notificationTexts().contains(app().getString(reply.equals("ACCEPTED")
                    ? R.string.friend_request_accepted : R.string.friend_request_rejected, name)));
        }
        // Ann's own outgoing requests add no broadcast, so exactly three actions arrive, in the
        // order the pushes were delivered.
        assertEquals(List.of("request_received", "your_f_request_accepted", "your_f_request_rejected"),
                broadcasts("com.valtenex.COMMAND_FRIEND_REQUEST_ACTION_RECEIVED").stream()
                        .map(i -> i.getStringExtra("action")).collect(Collectors.toList()));

        FriendRequestsActivity screen = Robolectric.buildActivity(FriendRequestsActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2, false);
        TestSupport.waitFor(() -> isReceivedRequest(screen, "bob"));
        int eve = device("eve");
        post("/user/add/friend", new JSONObject().put("email", "eve@example.com").put("device_id", eve)
                .put("friend_device_id", ann).put("status", "WAITING"));
        TestSupport.deliverPushes();
        // A request arriving while the screen is open must refresh the tab without reopening it.
        TestSupport.waitFor(() -> isReceivedRequest(screen, "eve"));
    }

    @Test
    public void answeredQuestionPushesNotifyRightOrWrongWithTheQuestion() throws Exception {
        int ann = signIn("ann");
        int bob = device("bob");
        // The question goes as JSON text, so send attaches an image. The server's reply carries
        // the new message id, which the answers refer to.
        int id = send(ann, bob, new JSONObject().put("question_text", "Which bird?").put("right_answer", "owl")
                .toString()).getInt("id");
        for (String answer : new String[] {"TRUE", "FALSE"}) {
            post("/user/answer/question", new JSONObject().put("device_id", bob).put("id", id)
                    .put("answer_status", answer).put("answer_text", "owl"));
            TestSupport.deliverPushes();
            // The expected text is the formatted right or wrong string for "bob", followed by the
            // question text in quotes, as in: owl answered with TRUE gives friend_answered_right.
            assertTrue(notificationTexts().contains(app().getString(answer.equals("TRUE")
                    ? R.string.friend_answered_right : R.string.friend_answered_wrong, "bob") + ": \"Which bird?\""));
        }
    }

    @Test
    public void nothingRunsWithoutCommandOrWhileLoggedOut() throws Exception {
        int ann = signIn("ann");
        int bob = device("bob");
        send(bob, ann, "hello ann");
        // Takes ann's queued push and removes its command field, so the app receives a payload it
        // must ignore.
        JSONObject payload = new JSONObject(TestSupport.server.takePushes("gcm-ann").get(0));
        payload.remove("command");
        TestSupport.deliverPush(payload.toString());

        // The second push is complete, but it arrives after logout and must be dropped as well.
        SessionManager.logout(app());
        send(bob, ann, "hello again");
        TestSupport.deliverPush(TestSupport.server.takePushes("gcm-ann").get(0));
        // Lets any pending asynchronous work finish, so the empty results below are final and not
        // just early.
        TestSupport.settle();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(List.of(), notificationTexts());
        assertEquals(List.of(), broadcasts("com.valtenex.COMMAND_RESPONSE_RECEIVED"));
        // No acknowledgement reached bob, which shows that neither message was processed.
        assertEquals(List.of(), TestSupport.server.takePushes("gcm-bob"));
        MessageStore store = new MessageStore(app());
        store.open();
        assertEquals(0, store.getMessages(bob).size());
    }
}
