package com.valtenex.answernsee.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.valtenex.answernsee.util.AppPreferences;
import com.facebook.login.x;
import com.facebook.q;

final class LoginCallback implements q {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void a() {

         Toast.makeText(activity.context, "Login attempt cancelled.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(Object resultObject) {

        x loginResult = (x) resultObject;
        Log.e("asdasd", "User ID:  " + loginResult.a.h);
        AppPreferences.getInstance(activity.context).setFbAccessToken(loginResult.a.d_2);
        if (LoginActivity.loginMode == 2)
            activity.signUp(loginResult.a.h, "");
        else
            activity.signIn(loginResult.a.h, "");
    }

    @Override
    public final void b() {

        Toast.makeText(activity.context, "Login attempt failed.", Toast.LENGTH_SHORT).show();
    }
}
