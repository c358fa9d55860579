/*
 * Receives the outcome of a Facebook login. Cancel and error each show a short toast. Success
 * stores the access token in AppPreferences, then signs up or signs in with the Facebook user id
 * and an empty password, depending on the static loginMode.
 */
package com.valtenex.answernsee.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.valtenex.answernsee.util.AppPreferences;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class LoginCallback implements FacebookCallback<LoginResult> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCancel() {

         Toast.makeText(activity.context, "Login attempt cancelled.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {

        Log.e("asdasd", "User ID:  " + loginResult.getAccessToken().getUserId());
        AppPreferences.getInstance(activity.context).setFbAccessToken(loginResult.getAccessToken().getToken());
        // A loginMode of 2 means the sign-up form was showing when the Facebook button was used.
        if (LoginActivity.loginMode == 2)
            activity.signUp(loginResult.getAccessToken().getUserId(), "");
        else
            activity.signIn(loginResult.getAccessToken().getUserId(), "");
    }

    @Override
    public final void onError(FacebookException error) {

        Toast.makeText(activity.context, "Login attempt failed.", Toast.LENGTH_SHORT).show();
    }
}
