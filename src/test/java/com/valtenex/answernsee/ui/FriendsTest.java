/*
 * Drives the friend-requests screen under Robolectric against the server that TestSupport exposes.
 * setUp signs up four users, registers their devices and profiles, and logs the app in as ann with
 * device number 4. The helpers post requests as a named user, read pushes queued for a device's
 * GCM id, and find the pager's tabs and the cards in each tab's list. Each test first prepares
 * server state and then calls open, so the tabs load that state. tab then waits until the list
 * reaches the expected size, because the cards appear only after loading.
 */
package com.valtenex.answernsee.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.adapter.FriendAdapter;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.ChatActivity;
import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.answernsee.ui.activity.ProfileActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.valtenex.answernsee.TestSupport.post;
import static com.valtenex.answernsee.TestSupport.server;
import static com.valtenex.answernsee.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The friends screen's four tabs, played between the app (ann) and other devices. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * The controller is kept so a test can recreate the activity. activity and pager are
     * reassigned by open and again after a recreate.
     */
    private ActivityController<FriendRequestsActivity> controller;
    private FriendRequestsActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        String[] names = {"ann", "bob", "cid", "dan"};
        for (String name : names) {
            post("/user/signup", as(name).put("password", "secret1"));
        }
        // Counts down from index 3 to 0, so dan's device is registered first and ann's last, the
        // reverse of the signup order. The device ids that as puts into every request assume this
        // order.
        for (int i = 3; i >= 0; i--) { // device ids differ from user ids
            String name = names[i];
            post("/user/add/device", as(name).put("device_android_id", name).put("gcm_id", "gcm-" + name));
            // Each username equals the name, which card later matches against a card's name label.
            post("/user/update/profile/info", as(name).put("username", name).put("user_feeling_text", ""));
        }
        // Logs in and fills the preferences directly instead of going through the login screen.
        // Device number "4" equals id("ann"), so the app's own requests carry the same id that the
        // other devices use for ann.
        SessionManager.login(TestSupport.app(), "ann@example.com", "secret1");
        AppPreferences prefs = AppPreferences.getInstance(TestSupport.app());
        prefs.setDeviceIdNumber("4");
        prefs.setUsername("ann");
        prefs.setGcmRegistrationId("gcm-ann");
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** A request body as the user's device (ann 4, bob 3, cid 2, dan 1) sends it. */
    private static JSONObject as(String name) throws Exception {
        // The same number is sent as both id and device_id, so each name maps to a single id.
        return new JSONObject().put("email", name + "@example.com").put("id", id(name)).put("device_id", id(name));
    }

    private static int id(String name) {
        // Finds the first letter's index in "_dcba": 'a' is at 4, 'b' at 3, 'd' at 1. The leading
        // underscore keeps index 0 unused. A first letter not in the string gives -1.
        return "_dcba".indexOf(name.charAt(0));
    }

    private static void ask(String from, String to) throws Exception {
        // from asks to to become a friend, addressing the target by its id in friend_device_id.
        post("/user/add/friend", as(from).put("friend_device_id", id(to)));
    }

    private static void reply(String who, String requester, String status) throws Exception {
        // who answers requester's request with a status such as "ACCEPTED" or "REJECTED".
        post("/user/reply/friend/request", as(who).put("friend_device_id", id(requester)).put("status", status));
    }

    /** Waits for pushes to the device and returns the first. */
    private static JSONObject pushTo(String name) throws Exception {
        List<String> got = new ArrayList<>();
        // addAll returns true only when takePushes yielded at least one push, so the wait ends
        // with got non-empty and get(0) cannot fail.
        waitFor(() -> got.addAll(server.takePushes("gcm-" + name)));
        // Only the first push is parsed. Any further pushes taken in the same call are dropped.
        return new JSONObject(got.get(0));
    }

    private void open() {
        // Robolectric's setup() takes the activity through create, start and resume, so the pager
        // and its adapter exist afterwards.
        controller = Robolectric.buildActivity(FriendRequestsActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Shows the tab and returns its page once it lists that many cards. */
    private View tab(int position, int cards) throws Exception {
        // Passing false switches off smooth scrolling, so the page changes at once.
        pager.setCurrentItem(position, false);
        // The fragment for the position is fetched through the adapter so that its root view can
        // be searched.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        // The lambda calls cards(page) again on every check, so it sees cards added after the
        // first look.
        waitFor(() -> cards(page).getChildCount() == cards);
        return page;
    }

    private static ViewGroup cards(View page) {
        // The view with id recycler_view_f_list is treated as a container. Its first child is the
        // group whose children are the cards.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.recycler_view_f_list)).getChildAt(0);
    }

    private static View card(View page, String name) {
        // Searches by the name label and returns the first match, so with duplicate names the
        // earliest card wins.
        for (int i = 0; i < cards(page).getChildCount(); i++) {
            View card = cards(page).getChildAt(i);
            if (((TextView) card.findViewById(R.id.person_name)).getText().toString().equals(name)) {
                return card;
            }
        }
        // Throwing here turns a missing card into an assertion failure instead of a later null
        // dereference.
        throw new AssertionError("no card for " + name);
    }

    private static int icon(View card, int id) {
        // Robolectric's shadow records which drawable resource the image was built from, so icons
        // are compared by resource id.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsFourTabsWithIconTitles() throws Exception {
        open();
        assertEquals(4, pager.getAdapter().getCount());
        int[] titles = {R.string.friends, R.string.search, R.string.received, R.string.sent};
        int[] icons = {R.drawable.friends_icon, R.drawable.ic_action_search, R.drawable.arrow_down, R.drawable.arrow_up};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            // The pager's first child is taken as the title strip, and its second child as the
            // title of the current page.
            CharSequence title = ((TextView) ((ViewGroup) pager.getChildAt(0)).getChildAt(1)).getText();
            assertEquals(" " + activity.getString(titles[i]), title.toString());
            // The title is a space followed by the tab name. The ImageSpan over that first
            // character carries the tab's icon, checked against icons[i].
            ImageSpan[] spans = ((Spanned) title).getSpans(0, 1, ImageSpan.class);
            assertEquals(icons[i], shadowOf(spans[0].getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void friendListFlagsWritersAndOpensChatProfileAndInvite() throws Exception {
        // bob, cid and dan each ask ann and ann accepts, so ann ends up with three friends.
        for (String name : new String[]{"bob", "cid", "dan"}) {
            ask(name, "ann");
            reply("ann", name, "ACCEPTED");
        }
        server.takePushes("gcm-ann"); // the requests' pushes: only the messages are delivered
        for (String name : new String[]{"bob", "cid"}) {
            // Only bob and cid write, so their cards show the new-message mark and dan's card
            // stays without it.
            post("/user/send/message", as(name).put("from_device_id", id(name)).put("to_device_id", id("ann"))
                    .put("message", "hi").put("image", "").put("status", "SENT"));
        }
        TestSupport.deliverPushes();

        open();
        View page = tab(0, 3);
        assertEquals(View.VISIBLE, card(page, "bob").findViewById(R.id.new_message_warning).getVisibility());
        assertEquals(View.VISIBLE, card(page, "cid").findViewById(R.id.new_message_warning).getVisibility());
        assertEquals(View.GONE, card(page, "dan").findViewById(R.id.new_message_warning).getVisibility());

        // Tapping a whole card opens a chat whose "device" extra is a User holding bob's record
        // id. Tapping only the photo opens the profile with a long "device_id" extra instead.
        card(page, "bob").performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id("bob"), ((User) chat.getSerializableExtra("device")).recordId);
        card(page, "cid").findViewById(R.id.person_photo).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // id("cid") is 2, not the default 0, so a missing extra would fail this check.
        assertEquals(id("cid"), profile.getLongExtra("device_id", 0));
        // The invite button starts a plain ACTION_SEND share carrying the invite text in
        // EXTRA_TEXT.
        page.findViewById(R.id.invite_friends_btn).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("https://invite.example/app", invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchListsAllThenMatchesAndSendsRequest() throws Exception {
        open();
        // Before any query, the search tab lists the three other users.
        View page = tab(1, 3);
        ((EditText) page.findViewById(R.id.searchEditText)).setText("ci");
        page.findViewById(R.id.searchButton).performClick();
        waitFor(() -> cards(page).getChildCount() == 1);
        // On a search card, the new_message_warning view works as the send-request button. The
        // server then pushes request_received with ann's username to cid.
        card(page, "cid").findViewById(R.id.new_message_warning).performClick();
        JSONObject push = pushTo("cid");
        assertEquals("request_received", push.getString("command"));
        assertEquals("ann", push.getString("username"));
    }

    @Test
    public void receivedRequestsAreAcceptedOrRejected() throws Exception {
        // bob's request exists before the screen opens, so the received tab starts with one card.
        // cid's request comes later and reaches the open tab only through deliverPushes.
        ask("bob", "ann");
        open();
        View page = tab(2, 1);
        ask("cid", "ann");
        TestSupport.deliverPushes();
        waitFor(() -> cards(page).getChildCount() == 2);

        // Accepting removes bob's card and pushes your_f_request_accepted to bob. Rejecting cid
        // empties the list and pushes your_f_request_rejected to cid.
        card(page, "bob").findViewById(R.id.acceptButton).performClick();
        waitFor(() -> cards(page).getChildCount() == 1);
        // A bare card call asserts that cid's card is still listed, since it throws if the card is
        // absent.
        card(page, "cid");
        assertEquals("your_f_request_accepted", pushTo("bob").getString("command"));
        card(page, "cid").findViewById(R.id.rejectButton).performClick();
        waitFor(() -> cards(page).getChildCount() == 0);
        assertEquals("your_f_request_rejected", pushTo("cid").getString("command"));

        // Afterwards the friends tab holds exactly bob, and the server's friend list for bob
        // starts with ann.
        card(tab(0, 1), "bob");
        JSONObject bobs = post("/user/get/friends", as("bob")).getJSONArray("device_list").getJSONObject(0);
        assertEquals("ann", bobs.getString("username"));
    }

    @Test
    public void sentRequestsShowTheirStatus() throws Exception {
        // ann asks three users: bob accepts, cid rejects and dan never answers. Their status icons
        // are, in order, friends_icon, ic_close_circle_white and ic_query_builder_white.
        ask("ann", "bob");
        ask("ann", "cid");
        reply("bob", "ann", "ACCEPTED");
        reply("cid", "ann", "REJECTED");
        ask("ann", "dan");
        open();
        View page = tab(3, 3);
        assertEquals(R.drawable.friends_icon, icon(card(page, "bob"), R.id.status_icon));
        assertEquals(R.drawable.ic_close_circle_white, icon(card(page, "cid"), R.id.status_icon));
        assertEquals(R.drawable.ic_query_builder_white, icon(card(page, "dan"), R.id.status_icon));

        controller.recreate(); // the restored tab keeps its type
        // The old activity and pager belong to the torn-down instance, so both are fetched again
        // from the controller.
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
        // Passes only if the restored fourth page lists the three sent requests again.
        tab(3, 3);
    }

    @Test
    public void reusedCardShowsThePlaceholderForAFriendWithoutPhoto() {
        User withPhoto = new User();
        // A 40x30 bitmap encoded as base64 becomes the first user's photo. The second User has no
        // photo path set.
        withPhoto.profilePhotoPath = BitmapUtils.encodeBitmapToBase64(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        FriendAdapter adapter = new FriendAdapter(new ArrayList<>(List.of(withPhoto, new User())), null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(TestSupport.app()), 0);
        // Binding position 0 and then position 1 into one holder mimics RecyclerView reuse. The
        // second bind must replace the first user's bitmap with the anon_user placeholder.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        ImageView photo = (ImageView) holder.itemView.findViewById(R.id.person_photo);
        assertEquals(R.drawable.anon_user, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
