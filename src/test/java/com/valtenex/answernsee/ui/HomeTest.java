/*
 * Tests the home screen under Robolectric with native graphics, so bitmaps have real pixel sizes.
 * It covers the navigation drawer's rows, the screens they open and their refresh on resume. It
 * also covers the list of friends' questions, answering them through the answer screen, and the
 * pushes this sends to the asker. Two further tests check parsing of a question record and
 * rebinding of a drawer holder. Helpers read rows from a list's first child, read a row's text or
 * bitmap, and click a view to get the class of the activity it starts. Each test prepares its own
 * server state through TestSupport before building HomeActivity.
 */
package com.valtenex.answernsee.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.answernsee.ui.activity.ImageViewerActivity;
import com.valtenex.answernsee.ui.activity.IntroActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.ui.activity.SettingsActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.ProfilePhotoStorage;
import com.valtenex.mylib.navigationdrawer.adapter.DrawerAdapter;
import com.valtenex.mylib.navigationdrawer.model.DrawerItem;
import com.valtenex.onthefly.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's drawer and its list of the friends' questions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static View row(ViewGroup list, int i) {
        // The list's first child is the group that holds the rows, and i picks a row within it.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(View row, int id) {
        // The image must hold a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String opens(Activity activity, View view) {
        // Clicks first and then reads the next started intent. If the click started nothing,
        // getNextStartedActivity returns null and getComponent throws.
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerShowsTheUserAndLeadsToEachScreen() {
        TestSupport.signIn("ann", 1, "ann");
        var controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        var list = home.drawerList;
        int title = R.id.navigation_drawer_item_text, photo = R.id.navigation_drawer_left_icon;
        String[] titles = {"ann", home.getString(R.string.how_to_use),
                home.getString(R.string.title_activity_profile), home.getString(R.string.action_settings)};
        Class<?>[] screens = {ProfileSettingsActivity.class, IntroActivity.class,
                ProfileSettingsActivity.class, SettingsActivity.class};
        // Before any photo is saved, the header row's photo is 64 pixels wide and the right icon
        // is shown.
        assertEquals(64, bitmap(row(list, 0), photo).getWidth());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.navigation_drawer_right_icon).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(row(list, i), title));
            home.drawerLayout.openDrawer(Gravity.START);
            // The first row is opened through its photo view, the other rows by clicking the whole
            // row. The drawer is opened before every click and must be closed after it.
            assertEquals(screens[i].getName(), opens(home, i == 0 ? row(list, 0).findViewById(photo) : row(list, i)));
            assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        }

        AppPreferences.getInstance(home).setUsername("annie");
        ProfilePhotoStorage.savePhoto(home, Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));
        // Pausing and resuming makes the drawer show the new username and the saved 90x90 photo,
        // which it then displays 75 pixels wide.
        controller.pause().resume();
        assertEquals("annie", text(row(list, 0), title));
        assertEquals(75, bitmap(row(list, 0), photo).getWidth());
    }

    /** Sends a question with a 40x30 photo as the asker's device would. */
    private static int ask(int from, int to, String question, String right) throws Exception {
        // The quiz travels as a JSON object serialized into the message string: one right answer
        // and the wrong answers w1, w2 and w3.
        JSONObject quiz = new JSONObject().put("question_text", question).put("right_answer", right)
                .put("wrong_answer_1", "w1").put("wrong_answer_2", "w2").put("wrong_answer_3", "w3");
        // Returns the id the server assigns to the new message, which answerToBob's result is
        // later matched against.
        return TestSupport.post("/user/send/message", new JSONObject().put("from_device_id", from)
                .put("to_device_id", to).put("message", quiz.toString()).put("image",
                BitmapUtils.encodeBitmapToBase64(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))).getInt("id");
    }

    /** Answers the question of a card in AnswerQuestionActivity and hands its result back to home. */
    private static void answer(HomeActivity home, View card, String choice) {
        card.findViewById(R.id.answerButton).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity screen = TestSupport.open(request);
        for (int id : new int[] {R.id.choice_1, R.id.choice_2, R.id.choice_3, R.id.choice_4}) {
            TextView radio = (TextView) screen.findViewById(id);
            if (radio.getText().toString().equals(choice)) {
                radio.performClick();
            }
        }
        screen.findViewById(R.id.footerButton).performClick();
        shadowOf(home).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The answer the stand-in reports next to bob, the asker: "question-id right?". */
    private static String answerToBob() throws Exception {
        var pushes = new ArrayList<String>();
        TestSupport.waitFor(() -> pushes.addAll(TestSupport.server.takePushes("gcm-bob")));
        JSONObject push = new JSONObject(pushes.get(0));
        return push.getInt("id") + " " + push.getBoolean("answer_status");
    }

    @Test
    public void listsFriendsQuestionsAndAnswersThem() throws Exception {
        int ann = TestSupport.account("ann", "ann");
        int bob = TestSupport.account("bob", "bob");
        TestSupport.befriend("ann", ann, "bob", bob);
        // bob sends ann two questions and ann sends bob one. All three appear in ann's list, bob's
        // first and ann's own last.
        int city = ask(bob, ann, "Which city?", "Rome");
        int sea = ask(bob, ann, "Which sea?", "Red");
        ask(ann, bob, "Which tree?", "Oak");
        // bob's device reports a wrong answer for the city question, so its card starts at 0 right
        // and 1 wrong. The push this produces for bob is drained so that answerToBob later reads
        // only ann's answers.
        TestSupport.post("/user/answer/question", new JSONObject().put("device_id", bob).put("id", city)
                .put("answer_status", "FALSE"));
        TestSupport.server.takePushes("gcm-bob");
        TestSupport.signIn("ann", ann, "ann");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup list = (ViewGroup) home.findViewById(R.id.recycler_view_home);
        // Three cards are expected: both of bob's questions and ann's own.
        TestSupport.waitFor(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() == 3);
        View card = row(list, 0);
        assertEquals("Which city?", text(card, R.id.messageContent));
        assertEquals("bob", text(card, R.id.messageSenderName));
        assertEquals("0/1", text(card, R.id.txt_right_answer) + "/" + text(card, R.id.txt_wrong_answer));
        assertEquals(View.VISIBLE, card.findViewById(R.id.bottom_statistics).getVisibility());
        // ann's own question, in row 2, shows neither statistics nor an answer button.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.bottom_statistics).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.answerButton).getVisibility());

        answer(home, card, "Rome");
        // A right answer makes the server push the question's id with answer_status true to bob.
        assertEquals(city + " true", answerToBob());
        // After the right answer, the card's photo appears at its sent width of 40. Clicking it
        // opens ImageViewerActivity, whose full-screen image keeps the height of 30.
        TestSupport.waitFor(() -> bitmap(card, R.id.photo).getWidth() == 40);
        card.findViewById(R.id.photo).performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(30, bitmap(TestSupport.open(viewer).getWindow().getDecorView(), R.id.fullScreenImgView).getHeight());

        // "w2" is wrong for the sea question. bob gets false, a toast says the photo was deleted,
        // and the card leaves the list, which moves ann's question up to row 1.
        answer(home, row(list, 1), "w2");
        assertEquals(sea + " false", answerToBob());
        assertEquals(home.getString(R.string.wrong_answer_deleted_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewGroup) list.getChildAt(0)).getChildCount());
        assertEquals("Which tree?", text(row(list, 1), R.id.messageContent));
        // A freshly built HomeActivity loads from the server again and still has ann's question
        // second, so the wrongly answered question stays gone after a reload.
        ViewGroup again = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.recycler_view_home);
        TestSupport.waitFor(() -> ((ViewGroup) again.getChildAt(0)).getChildCount() > 0);
        assertEquals("Which tree?", text(row(again, 1), R.id.messageContent));

        // The friends button opens FriendRequestsActivity.
        assertEquals(FriendRequestsActivity.class.getName(), opens(home, home.findViewById(R.id.btn_friends)));
    }

    @Test
    public void questionWithoutSenderKeepsItsCounts() throws Exception {
        // The record has a sender id but no sender details. Parsing must still carry its counts of
        // 3 and 4 into the message.
        JSONObject question = new JSONObject().put("id", 7).put("message", "{}").put("from_device_id", 2)
                .put("to_device_id", 1).put("photo_path", "p").put("created_at", "2015-03-04 17:06:07")
                .put("right_answer_count", 3).put("wrong_answer_count", 4);
        Message2 message = Message2.fromJsonArray(new JSONArray().put(question)).get(0);
        assertEquals("3/4", message.rightAnswerCount + "/" + message.wrongAnswerCount);
    }

    /** A holder that showed the header, or a row's sub rows, is bound again as a real RecyclerView reuses it. */
    @Test
    public void drawerHolderRebindsCleanly() {
        TestSupport.signIn("ann", 1, "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A settings item with one sub item is appended to the screen's own items. The code binds
        // it at position 4, after the four rows the drawer already shows.
        DrawerItem more = new DrawerItem(R.string.action_settings, false);
        more.hasSubItems = true;
        more.subItems.add(new DrawerItem(R.string.how_to_use, false));
        home.items.add(more);
        DrawerAdapter adapter = new DrawerAdapter(home.items, home);
        // View type 0 is used for every bind, so one holder serves the header, a plain row and the
        // item with sub rows.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(home.drawerList, 0);
        // Position 0 is the header row. Binding position 2 afterwards must restore a plain row: a
        // visible title in dark gray and no click listener left on the right icon.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 2);
        TextView title = (TextView) holder.itemView.findViewById(R.id.navigation_drawer_item_text);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(home.getResources().getColor(R.color.dark_gray), title.getCurrentTextColor());
        assertFalse(holder.itemView.findViewById(R.id.navigation_drawer_right_icon).hasOnClickListeners());

        ViewGroup subRows = (ViewGroup) holder.itemView.findViewById(R.id.SubItemContainer);
        // The item is bound collapsed and then expanded in the same holder. Exactly one sub row
        // must result, so rebinding does not stack sub rows.
        adapter.onBindViewHolder(holder, 4);
        more.expanded = true;
        adapter.onBindViewHolder(holder, 4);
        assertEquals(1, subRows.getChildCount());
        assertEquals(View.VISIBLE, subRows.getVisibility());
    }
}
