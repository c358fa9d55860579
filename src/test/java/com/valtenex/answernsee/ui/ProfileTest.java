/*
 * Tests ProfileSettingsActivity and ProfileActivity under Robolectric with native graphics, with
 * an account for ann created and signed in by setUp. The settings tests fill the username and
 * feeling fields and press the footer button. They then check the outcome in the preferences, on
 * the server through profile, and in the next screen. The photo test picks images from camera and
 * gallery through the chooser dialog and feeds a file back as the result. The last test opens
 * bob's profile and checks his name, last seen time, counts and photo.
 */
package com.valtenex.answernsee.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.answernsee.ui.activity.ProfileActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.ProfilePhotoStorage;
import com.valtenex.mylib.IdResources;
import com.valtenex.onthefly.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The own profile settings and the profile view of another user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * ann's id as returned by account, used for server profile lookups.
     */
    private int ann;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        ann = TestSupport.account("ann", "");
        TestSupport.signIn("ann", ann, "");
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private static JSONObject profile(int id) throws Exception {
        // Returns the "device" object from the server's profile reply for the given id.
        return TestSupport.post("/user/get/profile/info", new JSONObject().put("id", id)).getJSONObject("device");
    }

    private static Activity settings(boolean comingFrom) {
        // The comingFrom extra is set explicitly. With true, a successful save goes on to
        // HomeActivity, as the first test checks.
        return Robolectric.buildActivity(ProfileSettingsActivity.class,
                new Intent(TestSupport.app(), ProfileSettingsActivity.class).putExtra("comingFrom", comingFrom))
                .setup().get();
    }

    private static void update(Activity screen, String username) {
        ((EditText) screen.findViewById(R.id.profileUsername)).setText(username);
        ((EditText) screen.findViewById(R.id.profileFeelingStatus)).setText("happy");
        screen.findViewById(R.id.footerButton).performClick();
    }

    @Test
    public void savesUsernameAndFeelingThenGoesHome() throws Exception {
        Activity screen = settings(true);
        update(screen, "ann_2");
        // The screen finishes itself once the save succeeds. The wait covers the request
        // completing later.
        TestSupport.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // left_drawer's first child holds the drawer rows. Row 0 shows the username, found through
        // IdResources' id.
        ViewGroup items = (ViewGroup) ((ViewGroup) home.findViewById(R.id.left_drawer)).getChildAt(0);
        assertEquals("ann_2", ((TextView) items.getChildAt(0)
                .findViewById(IdResources.navigation_drawer_item_text)).getText().toString());
        AppPreferences prefs = AppPreferences.getInstance(screen);
        assertEquals("ann_2", prefs.getUsername());
        // The feeling is read straight from the underlying SharedPreferences under the key
        // user_feeling_status.
        assertEquals("happy", prefs.prefs.getString("user_feeling_status", null));
        assertEquals("ann_2", profile(ann).getString("username"));
        assertEquals("happy", profile(ann).getString("user_feeling_text"));
    }

    @Test
    public void refusesBadAndTakenUsernames() throws Exception {
        TestSupport.account("bob", "bob");
        Activity screen = settings(false);
        EditText username = (EditText) screen.findViewById(R.id.profileUsername);
        // The inputs are a 2-character name, one with a capital letter and a 16-character one.
        // Each must leave the format error on the field, and the failure message names the value.
        for (String bad : new String[] {"ab", "Ann", "a234567890123456"}) {
            update(screen, bad);
            assertEquals(bad, screen.getString(R.string.username_format_exception), username.getError());
        }
        TestSupport.settle();
        // ann's server username is still empty, so none of the refused names reached the server.
        assertEquals("", profile(ann).getString("username"));

        // "bob" belongs to the other account. Saving it shows the username_already_exists toast
        // and keeps ann's stored username empty.
        update(screen, "bob");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.username_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreferences.getInstance(screen).getUsername());
    }

    @Test
    public void photoFromCameraOrGalleryIsUploadedSavedAndShown() throws Exception {
        Activity screen = settings(false);
        ImageView photo = (ImageView) screen.findViewById(R.id.profilePhoto);
        // Each row is {dialog item, expected request code, image width}: item 0 is the camera with
        // code 100 and a 300-pixel image, item 1 the gallery with code 11121 and a 120-pixel
        // image.
        for (int[] c : new int[][] {{0, 100, 300}, {1, 11121, 120}}) {
            photo.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(c[0]);
            var request = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(c[1], request.requestCode);
            // The gallery request is a chooser whose EXTRA_INTENT holds the GET_CONTENT intent.
            // The camera request is the capture intent itself.
            Intent target = c[0] == 0 ? request.intent : request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(c[0] == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, target.getAction());

            // A real 90-pixel-high PNG is written to the cache, so the result's file Uri points at
            // an image that can be decoded.
            File file = new File(screen.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(c[2], 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // The width is checked in three places: the image view, the locally stored photo, and
            // the base64 photo on the server decoded with 0, 0 as the size arguments.
            TestSupport.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == c[2]);
            assertEquals(c[2], ProfilePhotoStorage.loadPhoto(screen).getWidth());
            assertEquals(c[2], BitmapUtils.decodeSampledBitmapFromBase64(
                    profile(ann).getString("profile_photo_path"), 0, 0).getWidth());
        }
        // A gallery result pointing at a file that does not exist must leave the last stored
        // photo, 120 wide, in place.
        photo.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(screen.getCacheDir(), "gone.png"))));
        assertEquals(120, ProfilePhotoStorage.loadPhoto(screen).getWidth());
    }

    @Test
    public void profileShowsPhotoNameLastSeenAndCounts() throws Exception {
        int bob = TestSupport.account("bob", "bob");
        TestSupport.befriend("ann", ann, "bob", bob);
        // The 40x30 image becomes bob's profile photo and the picture in each of his two questions
        // to ann.
        var image = BitmapUtils.encodeBitmapToBase64(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        TestSupport.post("/user/update/profile/photo", new JSONObject().put("email", "bob@example.com")
                .put("id", bob).put("profile_photo_path", image));
        for (int i = 0; i < 2; i++) {
            TestSupport.post("/user/send/message", new JSONObject().put("from_device_id", bob)
                    .put("to_device_id", ann).put("message", "{}").put("image", image));
        }
        // Message 1 is reported answered wrongly, giving one wrong answer.
        TestSupport.post("/user/answer/question", new JSONObject().put("device_id", bob).put("id", 1)
                .put("answer_status", "FALSE"));

        Activity screen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(TestSupport.app(), ProfileActivity.class).putExtra("device_id", (long) bob)).setup().get();
        TextView username = (TextView) screen.findViewById(R.id.profile_username);
        // The username text stays empty until the profile has loaded, so the check waits for it.
        TestSupport.waitFor(() -> username.getText().length() > 0);
        assertEquals("bob", username.getText().toString());
        // The last-seen label must show the server's last_seen_at string unchanged.
        assertEquals(profile(bob).getString("last_seen_at"),
                ((TextView) screen.findViewById(R.id.profile_last_seen)).getText().toString());
        String counts = "";
        for (int id : new int[] {R.id.friend_count, R.id.question_count, R.id.right_count, R.id.wrong_count}) {
            counts += ((TextView) screen.findViewById(id)).getText();
        }
        // The four counts joined: 1 friend, 2 questions, 0 right and 1 wrong.
        assertEquals("1201", counts);
        // A height of 30 shows that the profile photo is bob's uploaded 40x30 image.
        assertEquals(30, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.profile_photo)).getDrawable())
                .getBitmap().getHeight());
    }
}
