/*
 * Tests the chat screen, photo questions, answering them and the image viewer, with the app signed
 * in as ann next to her friend bob. Bob's side is played through server posts and delivered
 * pushes; ann's side through clicks on ChatActivity and the question screens, whose results are
 * passed back by hand with receiveResult. The checks read RecyclerView item views,
 * started-activity intents, toasts, the MessageStore and the pushes the server queues for bob.
 * Native graphics mode makes bitmaps really encode and decode, so photo sizes can be compared.
 */
package com.valtenex.answernsee.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.AnswerQuestionActivity;
import com.valtenex.answernsee.ui.activity.ChatActivity;
import com.valtenex.answernsee.ui.activity.ImageViewerActivity;
import com.valtenex.answernsee.ui.activity.PrepareQuestionActivity;
import com.valtenex.answernsee.ui.activity.ProfileActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.ui.activity.SettingsActivity;
import com.valtenex.onthefly.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.valtenex.answernsee.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat, photo questions, answering them, the image viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    /**
     * One right and three wrong answers. The key order matters, because the pushed message is
     * later compared to this exact string.
     */
    private static final String QUESTION = "{\"question_text\":\"Where?\",\"right_answer\":\"park\","
            + "\"wrong_answer_1\":\"zoo\",\"wrong_answer_2\":\"sea\",\"wrong_answer_3\":\"lake\"}";
    private int ann;
    private int bob;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        ann = account("ann", "ann");
        bob = account("bob", "bob");
        befriend("bob", bob, "ann", ann);
        // Drains the pushes from befriending, so push() below finds only those caused by each
        // test.
        server.takePushes("gcm-ann");
        server.takePushes("gcm-bob");
        signIn("ann", ann, "ann");
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static JSONObject as(String name) throws Exception {
        return new JSONObject().put("email", name + "@example.com");
    }

    /** Bob sends a message (a question when image is set) and GCM delivers it to the app. */
    private void bobSends(String text, String image) throws Exception {
        // Time and status are fixed values sent with every message from bob.
        post("/user/send/message", as("bob").put("from_device_id", bob).put("to_device_id", ann)
                .put("message", text).put("image", image).put("time_in_millis", 5).put("status", "IN_QUEQEQ"));
        deliverPushes();
    }

    /** Waits for the next push of that command the stand-in holds for a device. */
    private static JSONObject push(String gcmId, String command) throws Exception {
        // Matches collect across polls. Pushes of other commands taken while waiting are dropped,
        // and the first match is returned. A payload counts when the quoted command appears
        // anywhere in it.
        List<String> got = new ArrayList<String>();
        waitFor(() -> {
            server.takePushes(gcmId).stream().filter(p -> p.contains("\"" + command + "\"")).forEach(got::add);
            return !got.isEmpty();
        });
        return new JSONObject(got.get(0));
    }

    private ChatActivity openChat() {
        User friend = new User();
        friend.recordId = bob;
        friend.username = "bob";
        return open(new Intent(app(), ChatActivity.class).putExtra("device", friend));
    }

    private ViewGroup items() {
        // The message item views are the children of the first child of recycler_view_chat, one
        // per message in display order.
        return (ViewGroup) ((ViewGroup) chat.findViewById(R.id.recycler_view_chat)).getChildAt(0);
    }

    private View item(int i) {
        // Running the main looper first lets pending adapter updates lay out before a child is
        // read. Otherwise a just-added message could be missing.
        shadowOf(Looper.getMainLooper()).idle();
        return items().getChildAt(i);
    }

    private String text(int i, int id) {
        return ((TextView) item(i).findViewById(id)).getText().toString();
    }

    private int statusIcon(int i) {
        return shadowOf(((ImageView) item(i).findViewById(R.id.messageStatus)).getDrawable()).getCreatedFromResId();
    }

    private Bitmap photo(int i) {
        ImageView photo = (ImageView) item(i).findViewById(R.id.photo);
        // Returns null while the photo is hidden or not yet a decoded bitmap, which lets waitFor
        // poll until it loads.
        return photo.getVisibility() == View.VISIBLE && photo.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) photo.getDrawable()).getBitmap() : null;
    }

    /** A 40 x 30 PNG. */
    private static byte[] png() {
        // The 40 x 30 size is what later checks compare after decoding, in the thumbnail and the
        // full-screen viewer.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void longClick(View card) {
        card.performLongClick();
        // Idling runs the work posted by the long click, such as a resend and its toast, before
        // the caller checks for a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingShowsStoredMessagesThenClearsThemAndAddsIncoming() throws Exception {
        bobSends("hi ann", "");
        MessageStore store = new MessageStore(app());
        store.open();
        // The message is stored before any chat is open.
        assertEquals(1, store.getMessages(bob).size());

        chat = openChat();
        assertEquals("hi ann", text(0, R.id.messageContent));
        assertEquals("bob", text(0, R.id.messageSenderName));
        longClick(item(0));
        // Long-clicking a received message does nothing: no resend, no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        store.open();
        // Opening the chat shows the stored messages and then clears them from the store.
        assertTrue(store.getMessages(bob).isEmpty());

        bobSends("still there?", "");
        // A message that arrives while the chat is open is added below the first one and never
        // stored.
        assertEquals("still there?", text(1, R.id.messageContent));
        store.open();
        assertTrue(store.getMessages(bob).isEmpty());
    }

    @Test
    public void sendsTextSetsStatusAndResendsUndelivered() throws Exception {
        chat = openChat();
        EditText input = (EditText) chat.findViewById(R.id.editTextMessage);
        View send = chat.findViewById(R.id.buttonSend);
        // Clicking send with an empty input adds no message.
        send.performClick();
        assertEquals(0, items().getChildCount());

        input.setText("hello bob");
        send.performClick();
        assertEquals("hello bob", text(0, R.id.messageContent));
        assertEquals("", input.getText().toString());
        waitFor(() -> statusIcon(0) == R.drawable.ic_done_white);
        JSONObject sent = push("gcm-bob", "message_received");
        assertEquals("hello bob", sent.getString("message"));

        // A long click resends the message and shows sent_again. The push to bob carries the same
        // id, so the server gets no duplicate.
        longClick(item(0));
        assertEquals(chat.getString(R.string.sent_again), ShadowToast.getTextOfLatestToast());
        waitFor(() -> statusIcon(0) == R.drawable.ic_done_white);
        assertEquals(sent.getString("id"), push("gcm-bob", "message_received").getString("id"));

        post("/user/update/messageStatus", as("bob").put("id", sent.getInt("id")).put("status", "DELIVERED"));
        deliverPushes();
        // Once bob's side reports DELIVERED, a long click no longer resends.
        assertEquals(R.drawable.ic_done_all_white, statusIcon(0));
        ShadowToast.reset();
        longClick(item(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Picks a photo through btn_send_z and returns the PrepareQuestionActivity that opens with it. */
    private Activity prepareQuestion() throws Exception {
        File file = new File(app().getCacheDir(), "picked.png");
        // The picked image is a real PNG file in the cache directory, so the prepare screen can
        // decode it from its uri.
        Files.write(file.toPath(), png());
        chat.findViewById(R.id.btn_send_z).performClick();
        IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(11121, pick.requestCode);
        // Answering the pick makes the chat start PrepareQuestionActivity for result, forwarding
        // the picked uri.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult prepare = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PrepareQuestionActivity.class.getName(), prepare.intent.getComponent().getClassName());
        assertEquals(121212, prepare.requestCode);
        assertEquals(Uri.fromFile(file), prepare.intent.getParcelableExtra("uri"));
        return open(prepare.intent);
    }

    private void fill(Activity prepare, String... values) {
        // The values fill these fields in this order: question, right answer, then the three wrong
        // answers.
        int[] ids = {R.id.question_text, R.id.right_answer, R.id.wrong_answer_1, R.id.wrong_answer_2, R.id.wrong_answer_3};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) prepare.findViewById(ids[i])).setText(values[i]);
        }
        prepare.findViewById(R.id.footerButton).performClick();
    }

    private void sendQuestion(Activity prepare) {
        fill(prepare, "Where?", "park", "zoo", "sea", "lake");
        // Valid input finishes the prepare screen with RESULT_OK. Its result is handed back to the
        // chat as the system would, so the chat sends the question.
        assertTrue(prepare.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prepare).getResultCode());
        shadowOf(chat).receiveResult(prepare.getIntent(), Activity.RESULT_OK, shadowOf(prepare).getResultIntent());
    }

    @Test
    public void photoQuestionIsPreparedSentAndShownWithItsThumbnail() throws Exception {
        chat = openChat();
        chat.findViewById(R.id.btn_send_y).performClick();
        // The btn_send_y button only shows the available_soon toast.
        assertEquals(chat.getString(R.string.available_soon), ShadowToast.getTextOfLatestToast());
        chat.findViewById(R.id.btn_send_x).performClick();
        // Item 0 of the source dialog starts the camera with request code 100. Item 1 starts a
        // chooser that wraps a GET_CONTENT intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(100, camera.requestCode);
        chat.findViewById(R.id.btn_send_x).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(11121, gallery.requestCode);

        // A uri to a file that does not exist makes the prepare screen finish right away.
        assertTrue(open(new Intent(app(), PrepareQuestionActivity.class)
                .putExtra("uri", Uri.fromFile(new File(app().getCacheDir(), "gone.png")))).isFinishing());
        Activity prepare = prepareQuestion();
        // An empty wrong answer keeps the screen open and marks that field.
        fill(prepare, "Where?", "park", "zoo", "", "lake");
        assertFalse(prepare.isFinishing());
        assertNotNull(((EditText) prepare.findViewById(R.id.wrong_answer_2)).getError());
        sendQuestion(prepare);

        Message2 message = (Message2) shadowOf(prepare).getResultIntent().getSerializableExtra("message");
        JSONObject json = new JSONObject(message.text);
        // Both sides are parsed and written again, so only the keys and values must match here,
        // not the key order.
        assertEquals(new JSONObject(QUESTION).toString(), json.toString());
        // The card shows the picked photo at its original 40-pixel width, with the question as its
        // text.
        assertEquals(40, photo(0).getWidth());
        assertEquals("Where?", text(0, R.id.messageContent));
        waitFor(() -> statusIcon(0) == R.drawable.ic_done_white);
        JSONObject received = push("gcm-bob", "message_received");
        assertEquals(QUESTION, received.getString("message"));
        // The server stores the photo under a question/ path and sends that path in bob's push.
        assertTrue(received.getString("photo_path").startsWith("question/"));
    }

    @Test
    public void rightAnswerShowsThePhotoWrongAnswerDeletesTheQuestion() throws Exception {
        String png = Base64.encodeToString(png(), 0);
        // Two identical questions give two cards, one answered right and one wrong.
        bobSends(QUESTION, png);
        bobSends(QUESTION, png);
        chat = openChat();
        assertEquals(View.VISIBLE, item(1).findViewById(R.id.answerButton).getVisibility());
        // An unanswered question shows the answer button and no text.
        assertEquals("", text(1, R.id.messageContent));

        // Collects every position where "park" appears. The final check needs at least two
        // positions, which shows the answers are placed in varying order.
        Set<Integer> places = new HashSet<Integer>();
        int[] ids = {R.id.choice_1, R.id.choice_2, R.id.choice_3, R.id.choice_4};
        for (int card = 0; card < 2; card++) {
            String choice = card == 0 ? "park" : "sea";
            item(card).findViewById(R.id.answerButton).performClick();
            IntentForResult answer = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(AnswerQuestionActivity.class.getName(), answer.intent.getComponent().getClassName());
            Activity question = null;
            // The question is opened six times per card to sample the answer order. Only the last
            // screen opened is submitted.
            for (int n = 0; n < 6; n++) {
                question = open(answer.intent);
                assertEquals("Where?", ((TextView) question.findViewById(R.id.question_description)).getText().toString());
                Set<String> texts = new HashSet<String>();
                for (int i = 0; i < 4; i++) {
                    RadioButton button = (RadioButton) question.findViewById(ids[i]);
                    String text = button.getText().toString();
                    texts.add(text);
                    // Exactly one button is checked: the one whose text is the chosen answer,
                    // "park" for the first card and "sea" for the second.
                    button.setChecked(text.equals(choice));
                    if (text.equals("park")) {
                        places.add(i);
                    }
                }
                assertEquals(new HashSet<String>(Arrays.asList("park", "zoo", "sea", "lake")), texts);
            }
            question.findViewById(R.id.footerButton).performClick();
            assertTrue(question.isFinishing());
            shadowOf(chat).receiveResult(answer.intent, Activity.RESULT_OK, shadowOf(question).getResultIntent());
            // The push to bob reports true only for the first card, which was answered with the
            // right answer.
            assertEquals(card == 0, push("gcm-bob", "your_q_answered").getBoolean("answer_status"));
            if (card == 0) {
                // A right answer reveals the photo at its full 30-pixel height.
                waitFor(() -> photo(0) != null);
                assertEquals(30, photo(0).getHeight());
            }
        }
        assertTrue(ShadowToast.showedToast(chat.getString(R.string.wrong_answer_deleted_photo)));
        // The wrong answer deletes its question with a toast, so only the first card is left.
        assertEquals(1, items().getChildCount());
        assertTrue(places.size() > 1);
    }

    @Test
    public void tappedPhotoOpensFullScreen() throws Exception {
        chat = openChat();
        sendQuestion(prepareQuestion());
        item(0).findViewById(R.id.photo).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        Activity viewer = open(intent);
        // The viewer shows the photo at its full 40 x 30 size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.fullScreenImgView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void aSecondChatScreenLeavesTheFirstItsOwnMessages() throws Exception {
        chat = openChat();
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("hello bob");
        chat.findViewById(R.id.buttonSend).performClick();
        waitFor(() -> statusIcon(0) == R.drawable.ic_done_white);
        // Keeps a card of the first screen before a second chat screen replaces the chat field.
        View card = item(0);
        chat = openChat();
        // The sent message is not in the store, so the new screen opens empty.
        assertEquals(0, items().getChildCount());
        longClick(card);
        // The old card still resends, so the first screen keeps its own message list.
        assertEquals(chat.getString(R.string.sent_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rebuiltScreensKeepOneFragment() throws Exception {
        File file = new File(app().getCacheDir(), "picked.png");
        Files.write(file.toPath(), png());
        // Each intent carries only the extras its screen reads at start: an empty User, a question
        // message, the picked file's uri, or a device id.
        Intent[] intents = {new Intent(app(), ChatActivity.class).putExtra("device", new User()),
                new Intent(app(), AnswerQuestionActivity.class).putExtra("message", new Message2(bob, QUESTION, 5)),
                new Intent(app(), PrepareQuestionActivity.class).putExtra("uri", Uri.fromFile(file)),
                new Intent(app(), ProfileActivity.class).putExtra("device_id", (long) bob),
                new Intent(app(), ProfileSettingsActivity.class), new Intent(app(), SettingsActivity.class)};
        for (Intent intent : intents) {
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // Recreating after setup rebuilds each screen from saved state; the class name labels
            // any failure.
            Activity screen = Robolectric.buildActivity(type, intent).setup().recreate().get();
            assertEquals(type.getName(), 1, screen.getFragmentManager().getFragments().size());
        }
    }
}
