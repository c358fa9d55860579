/*
 * Tests sign-in, sign-up, the external sign-in button, logout and the server setting by driving
 * LoginActivity, HomeActivity and SettingsActivity. Forms are filled field by field and submitted
 * through footerButton. Outcomes are read from field errors, toasts, the next started activity and
 * the values AppPreferences holds. Server calls finish asynchronously, so next() and assertToast
 * poll through TestSupport.waitFor, while validation errors are checked right after the click.
 */
package com.valtenex.answernsee.ui;

import android.app.Activity;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.network.CookieJsonRequest;
import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.answernsee.ui.activity.LoginActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.ui.activity.SettingsActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.mylib.IdResources;
import com.valtenex.onthefly.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign up, Facebook sign-in, logout and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Rebuilt for every test in setUp, and rebuilt again after logout in the sign-in test, because
     * logging out leaves the old screen unusable.
     */
    private LoginActivity login;
    /**
     * The shared instance the app writes to, read after each action to check what the session
     * stored.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        prefs = AppPreferences.getInstance(TestSupport.app());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private EditText field(int id) {
        return (EditText) login.findViewById(id);
    }

    /** Fills the shown form's fields (ids in order) and presses the footer button. */
    private void submit(int[] ids, String... values) {
        // Values must have at least one entry per id: extra values are ignored, and too few throw
        // an ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            field(ids[i]).setText(values[i]);
        }
        login.findViewById(R.id.footerButton).performClick();
    }

    private void signIn(String email, String password) {
        submit(new int[] {R.id.email, R.id.password}, email, password);
    }

    private void signUp(String... values) {
        // These fields belong to the sign-up form, which the tests open with txtOrSignup before
        // calling this.
        submit(new int[] {R.id.signup_email, R.id.signup_password, R.id.signup_password_confirm}, values);
    }

    private String error(int id) {
        CharSequence error = field(id).getError();
        // Null means the field passed validation, which is what the assertNull checks below rely
        // on.
        return error == null ? null : error.toString();
    }

    private Intent next() throws Exception {
        // Peeking keeps the intent queued while polling. The following get removes it, so a second
        // call waits for a later start.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private void assertToast(String text) throws Exception {
        // Only the latest toast counts, and it must match exactly.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsShowServerAddress() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_container);
        EditTextPreference server = (EditTextPreference) fragment.findPreference("server_url");
        // The preference screen shows the server address that TestSupport configured.
        assertEquals(TestSupport.server.baseUrl(), server.getText());
        AppPreferences.getInstance(settings).editor.remove("server_url").commit();
        // With the key removed, getServerUrl falls back to a default that starts with https.
        assertTrue(AppPreferences.getInstance(settings).getServerUrl().startsWith("https://"));
    }

    @Test
    public void signInGoesOnByUsernameAndKeepsCookie() throws Exception {
        // Bob gets an account, a device registered with this test's android id, and a username.
        // Ann only signs up. That difference decides where each sign-in leads.
        TestSupport.post("/user/signup", new JSONObject().put("email", "bob@example.com").put("password", "secret2"));
        JSONObject device = TestSupport.post("/user/add/device", new JSONObject()
                .put("email", "bob@example.com").put("device_android_id", TestSupport.androidId())).getJSONObject("device");
        TestSupport.post("/user/update/profile/info", new JSONObject()
                .put("email", "bob@example.com").put("id", device.get("id")).put("username", "bob"));
        TestSupport.post("/user/signup", new JSONObject().put("email", "ann@example.com").put("password", "secret1"));

        signIn("ann@example.com", "secret1");
        // With no username set, ann is sent to ProfileSettingsActivity; bob, who has one, goes to
        // HomeActivity below.
        assertEquals(ProfileSettingsActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(prefs.isLoggedIn());
        assertEquals("ann@example.com", prefs.getLoginEmail());
        assertFalse(prefs.getDeviceIdNumber().isEmpty());
        String cookie = prefs.prefs.getString("cookie", "");
        assertTrue(cookie.startsWith("session="));
        // Requests built later send the stored cookie as their Cookie header. Only the headers are
        // read, so every argument after the URL can be null.
        assertEquals(cookie, new CookieJsonRequest("http://127.0.0.1/", null, null, null).getHeaders().get("Cookie"));

        SessionManager.logout(login);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn("bob@example.com", "secret2");
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("bob", prefs.getUsername());
        // Sign-in takes over the id of the device already registered with this android id instead
        // of creating a new one.
        assertEquals(device.getString("id"), prefs.getDeviceIdNumber());
    }

    @Test
    public void signInRefusesBadFieldsAndWrongPassword() throws Exception {
        // An address with no dot after the @ fails the email check.
        signIn("ann@example", "secret1");
        assertEquals(login.getString(R.string.error_invalid_email), error(R.id.email));
        signIn("ann@example.com", "");
        assertEquals(login.getString(R.string.error_empty_password), error(R.id.password));
        // "abc" is not empty but is too short, so the password error changes while the email, now
        // valid, loses its error.
        signIn("ann@example.com", "abc");
        assertEquals(login.getString(R.string.error_invalid_password), error(R.id.password));
        assertNull(error(R.id.email));
        // No dialog appeared at any point, so failed validation never started a server request.
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.post("/user/signup", new JSONObject().put("email", "ann@example.com").put("password", "secret1"));
        // The fields are valid and the account exists, so only the server's refusal of the wrong
        // password produces the toast.
        signIn("ann@example.com", "secret9");
        assertToast(login.getString(R.string.login_unsuccessful));
        assertFalse(prefs.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpGoesToProfileSettings() throws Exception {
        login.findViewById(R.id.txtOrSignup).performClick();
        signUp("new@example.com", "secret1", "secret1");
        Intent intent = next();
        assertEquals(ProfileSettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The comingFrom extra tells the profile screen that it was reached from sign-up.
        assertTrue(intent.getBooleanExtra("comingFrom", false));
        assertTrue(prefs.isLoggedIn());
        assertEquals("new@example.com", prefs.getLoginEmail());
        assertFalse(prefs.getDeviceIdNumber().isEmpty());
    }

    @Test
    public void signUpRefusesBadFieldsAndTakenEmail() throws Exception {
        login.findViewById(R.id.txtOrSignup).performClick();
        // Empty input fails the email check and the empty-password check in the same submit.
        signUp("", "", "");
        assertEquals(login.getString(R.string.error_invalid_email), error(R.id.signup_email));
        assertEquals(login.getString(R.string.error_empty_password), error(R.id.signup_password));
        signUp("ann@example.com", "secret1", "secret2");
        // A confirmation that differs is reported on the password field, not on the confirmation
        // field.
        assertEquals(login.getString(R.string.error_not_matched_password), error(R.id.signup_password));
        signUp("ann@example.com", "abc", "abc");
        assertEquals(login.getString(R.string.error_invalid_password), error(R.id.signup_password));
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.post("/user/signup", new JSONObject().put("email", "ann@example.com").put("password", "secret1"));
        signUp("ann@example.com", "secret2", "secret2");
        // The form is valid, but the email is already taken, so the server's refusal shows the
        // user-exists toast.
        assertToast(login.getString(R.string.user_exists_message));
        assertFalse(prefs.isLoggedIn());
    }

    /** Plays the sign-in service: the button's request gets the given result. */
    private void facebook(int resultCode, Intent data) {
        // The click starts the sign-in activity, and the test answers that request as the activity
        // would, which runs the login screen's result callback.
        login.findViewById(R.id.login_button).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(request, resultCode, data);
    }

    @Test
    public void facebookSignInTakesItsResult() throws Exception {
        // A cancelled result and a result carrying an error extra must each show their own toast
        // and leave the user signed out.
        facebook(Activity.RESULT_CANCELED, null);
        assertToast("Login attempt cancelled.");
        facebook(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertToast("Login attempt failed.");
        assertFalse(prefs.isLoggedIn());

        facebook(Activity.RESULT_OK, new Intent().putExtra("user_id", "10042").putExtra("access_token", "tok-1"));
        assertEquals(ProfileSettingsActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("tok-1", prefs.getFbAccessToken());
        assertTrue(prefs.isLoggedIn());
        // The returned user id is stored where an email would be, and a device id is obtained just
        // as in password sign-in.
        assertEquals("10042", prefs.getLoginEmail());
        assertFalse(prefs.getDeviceIdNumber().isEmpty());
    }

    @Test
    public void logoutFromDrawerHeader() {
        // Builds a session straight in preferences, with no server request, so only the logout
        // path is under test.
        SessionManager.login(login, "ann@example.com", "");
        prefs.setUsername("ann");
        prefs.setDeviceIdNumber("7");
        prefs.setCookie("session=1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        ViewGroup items = (ViewGroup) ((ViewGroup) home.findViewById(R.id.left_drawer)).getChildAt(0);
        // The first drawer item's right icon acts as the logout button.
        items.getChildAt(0).findViewById(IdResources.navigation_drawer_right_icon).performClick();

        assertFalse(prefs.isLoggedIn());
        // Concatenating the four values checks all of them at once: the sum is empty only if every
        // part was cleared.
        assertEquals("", prefs.getLoginEmail() + prefs.getDeviceIdNumber() + prefs.getUsername()
                + prefs.prefs.getString("cookie", ""));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
