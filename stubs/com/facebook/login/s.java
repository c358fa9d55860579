// Stand-in for the Facebook SDK's login-manager callback (not the real SDK): turns the sign-in activity result into a call on the q callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.q;

/**
 * The result Intent contract of the sign-in stand-in (the activity result for request code
 * com.facebook.b.t.Login.a(), i.e. 64206):
 * <ul>
 * <li>success: resultCode Activity.RESULT_OK, data with String extras "user_id" and "access_token"
 * (and no "error") -> q.a(new com.facebook.login.x(token)) with token.h = user_id, token.d_2 = access_token;</li>
 * <li>cancel: resultCode Activity.RESULT_CANCELED (data may be null) -> q.a();</li>
 * <li>failure: resultCode Activity.RESULT_OK with a String extra "error", or RESULT_OK without both
 * "user_id" and "access_token", or any other resultCode -> q.b().</li>
 * </ul>
 */
public final class s implements com.facebook.b.r.Callback {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private final r loginManager;
    private final q callback;

    public s(r loginManager, q callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
            return true;
        }
        if (resultCode == Activity.RESULT_OK && data != null && !data.hasExtra(EXTRA_ERROR)) {
            String userId = data.getStringExtra(EXTRA_USER_ID);
            String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (userId != null && token != null) {
                com.facebook.a accessToken = new com.facebook.a(userId, token);
                r.setCurrentToken(accessToken);
                callback.a(new x(accessToken));
                return true;
            }
        }
        callback.b();
        return true;
    }
}
