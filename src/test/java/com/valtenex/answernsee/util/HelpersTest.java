/*
 * Robolectric tests, run with native graphics so that bitmaps are really encoded and decoded, call
 * the app's helpers directly on the application from TestSupport.app(). Each method covers one
 * area: sign-in field checks, server date parsing and formatting, Base64 and file bitmap decoding,
 * the message and banned-question stores on a real SQLite database, store links and notification
 * cancelling. Only the store test touches shared state, and it clears both stores' static helper
 * fields before opening them.
 */
package com.valtenex.answernsee.util;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.valtenex.answernsee.database.BannedQuestionStore;
import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.mylib.util.MarketLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import static com.valtenex.answernsee.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The helpers that the screens and the push service rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    @Test
    public void emailPasswordAndConfirmationChecks() {
        assertTrue(SessionManager.isValidEmail("ann.lee-1@mail.example.org"));
        // The rejected addresses are a domain with no dot, a space in the local part, an empty
        // local part and a one-letter top-level domain.
        for (String bad : new String[] {"ann@example", "ann example@mail.org", "@example.org", "ann@example.c"}) {
            assertFalse(bad, SessionManager.isValidEmail(bad));
        }
        // Five characters fail and six pass, so the length limit the check keeps lies between
        // these two lengths.
        assertFalse(SessionManager.isValidPassword("12345"));
        assertTrue(SessionManager.isValidPassword("123456"));
        assertTrue(SessionManager.isSameValue("secret1", "secret1"));
        assertFalse(SessionManager.isSameValue("secret1", "secret2"));
    }

    @Test
    public void serverDatesParseAndShowInTheirFormats() {
        // GregorianCalendar counts months from zero, so 2 is March, and it uses the default time
        // zone, so the assert holds only if parseDateToMillis reads the string in that same zone.
        long millis = new GregorianCalendar(2015, 2, 4, 17, 6, 7).getTimeInMillis();
        assertEquals(millis, DateUtils.parseDateToMillis("2015-03-04 17:06:07"));
        // Output uses slashes although the parsed input uses dashes, so the two formats are not
        // interchangeable.
        assertEquals("2015/03/04 17:06:07", DateUtils.formatMillisToDate(millis));
        // A date in a layout the parser does not accept gives 0 rather than an exception.
        assertEquals(0, DateUtils.parseDateToMillis("04.03.2015"));
    }

    @Test
    public void bitmapSurvivesTheBase64RoundTripAtTheAskedSize() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Bitmap back = BitmapUtils.decodeSampledBitmapFromBase64(BitmapUtils.encodeBitmapToBase64(bitmap), 40, 30);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
        // The centre pixel (20, 15) must still be mostly red after the PNG or JPEG round trip, not
        // just the right size.
        assertTrue(Color.red(back.getPixel(20, 15)) > 200 && Color.green(back.getPixel(20, 15)) < 50);
        Bitmap large = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Asking for 100 by 100 from a 400 by 400 image gives a width of 200, so the decoder
        // scales down by 2 and stops above the requested size.
        assertEquals(200, BitmapUtils.decodeSampledBitmapFromBase64(BitmapUtils.encodeBitmapToBase64(large), 100, 100).getWidth());
        // A file that does not exist decodes to null instead of throwing.
        assertNull(BitmapUtils.decodeSampledBitmapFromUri(app(), Uri.fromFile(new File(app().getCacheDir(), "gone.png")), 200, 200));
    }

    @Test
    public void storesReadAndDeleteOnTheRealDatabase() {
        MessageStore.helper = null;
        BannedQuestionStore.helper = null;
        MessageStore store = new MessageStore(app());
        store.open();
        // Each row is {id, device id}: messages 1 and 2 come from device 5 and message 3 from
        // device 6, and the date is 1000 times the id.
        for (long[] row : new long[][] {{1, 5}, {2, 5}, {3, 6}}) {
            ContentValues values = new ContentValues();
            values.put("id", row[0]);
            values.put("form_device_id", row[1]);
            values.put("message", "text " + row[0]);
            values.put("sender_username", "bob");
            values.put("date", 1000 * row[0]);
            // Rows are written directly through the open store's db field, using the column names
            // that getMessages reads back.
            store.db.insert("messages", null, values);
        }
        List<Message2> fromFive = store.getMessages(5);
        assertEquals(2, fromFive.size());
        // Index 1 is message 2, so device 5's rows come back with id 1 before id 2, and its date
        // reads back as 2000.
        assertEquals("text 2", fromFive.get(1).text);
        assertEquals(2000, fromFive.get(1).createdAt);
        assertEquals("bob", fromFive.get(1).senderUsername);
        // deleteMessage takes a message id, so removing id 1 leaves message 2 at the front.
        store.deleteMessage(1);
        assertEquals(2, store.getMessages(5).get(0).messageId);
        // deleteMessages takes a device id: device 5's rows go and device 6's single row stays.
        store.deleteMessages(5);
        assertEquals(0, store.getMessages(5).size());
        assertEquals(1, store.getMessages(6).size());

        BannedQuestionStore banned = new BannedQuestionStore(app());
        banned.open();
        for (long id : new long[] {7, 9}) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            banned.db.insert("banned_questions", null, values);
        }
        // getBannedQuestionIds returns a map keyed by question id, so comparing its key set checks
        // both inserted rows.
        assertEquals(Set.of(7L, 9L), banned.getBannedQuestionIds().keySet());
    }

    @Test
    public void marketLinkNeedsAnAppForMarketUris() {
        String pkg = "com.valtenex.onthefly";
        String web = MarketLinks.getMarketUrl(app(), pkg);
        // With no app registered for market: URIs, the helper falls back to the https store page
        // for the package.
        assertTrue(web.startsWith("https://") && web.endsWith("/store/apps/details?id=" + pkg));

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        // Registering an activity for the market intent makes the same call return the market: URI
        // instead.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), market);
        assertEquals("market://details?id=" + pkg, MarketLinks.getMarketUrl(app(), pkg));
    }

    @Test
    public void cancelRemovesOnlyThatNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showFriendRequestNotification(app(), "bob", true);
        // Cancelling id 2 leaves the friend-request notification in place, and cancelling id 3
        // removes it, so that notification is posted under id 3.
        NotificationHelper.cancelNotification(app(), 2);
        assertEquals(1, shadowOf(manager).size());
        NotificationHelper.cancelNotification(app(), 3);
        assertEquals(0, shadowOf(manager).size());
    }
}
