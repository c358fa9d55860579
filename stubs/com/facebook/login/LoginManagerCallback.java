// Stand-in for the callback the Facebook SDK's LoginManager registers with CallbackManagerImpl (not the real SDK): turns the sign-in activity result into a call on the FacebookCallback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

/**
 * The result Intent contract of the sign-in stand-in (the activity result for request code
 * CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), i.e. 64206):
 * <ul>
 * <li>success: resultCode Activity.RESULT_OK, data with String extras "user_id" and "access_token"
 * (and no "error") -> onSuccess(new LoginResult(token)) with token.getUserId() = user_id,
 * token.getToken() = access_token;</li>
 * <li>cancel: resultCode Activity.RESULT_CANCELED (data may be null) -> onCancel();</li>
 * <li>failure: resultCode Activity.RESULT_OK with a String extra "error", or RESULT_OK without both
 * "user_id" and "access_token", or any other resultCode -> onError(FacebookException).</li>
 * </ul>
 */
public final class LoginManagerCallback implements CallbackManagerImpl.Callback {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private final FacebookCallback<LoginResult> callback;

    public LoginManagerCallback(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        if (resultCode == Activity.RESULT_OK && data != null && !data.hasExtra(EXTRA_ERROR)) {
            String userId = data.getStringExtra(EXTRA_USER_ID);
            String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (userId != null && token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(userId, token)));
                return true;
            }
        }
        callback.onError(new FacebookException("Login attempt failed"));
        return true;
    }
}
