/*
 * Receives the server's replies to a login attempt and drives the next step. The login-success
 * code starts device registration for push, with the same credentials and this same handler. The
 * device-added code records the session and opens either profile settings or home. Every other
 * code logs out and shows a failure toast.
 */
package com.valtenex.answernsee.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

/**
 * Handler for LoginActivity
 */
final class LoginResultHandler extends Handler {

    final LoginActivity activity;
    /**
     * The email and password are kept from the sign-in so that the push registration can reuse
     * them.
     */
    final String email;
    final String password;

    LoginResultHandler(LoginActivity activity, String email, String password) {

        super();
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void handleMessage(Message msg) {


        int what = msg.what;
        switch (what) {

            case 600: // response after login success
                // Passing this handler to registerForPush makes the registration reply land in
                // handleMessage as well, where code 603 is handled.
                Toast.makeText(activity.context, R.string.login_successful, Toast.LENGTH_LONG).show();
                // save device using server api
                ServerApi.registerForPush(activity.context, email, password, this, activity.getString(R.string.saving_your_device));
                break;

            case 603: // response after device add success

                if (AppPreferences.getInstance(activity.context).getUsername().equals(AppPreferences.getInstance(activity.context).getLoginEmail())) {
                    // Navigate to user profile does not exists or is not completed.

                    SessionManager.login(activity.context, email, "");
                    Intent i = new Intent(activity, ProfileSettingsActivity.class);
                    // The comingFrom extra reaches ProfileSettingsFragment, because
                    // ProfileSettingsActivity hands its intent extras to the fragment as
                    // arguments.
                    i.putExtra("comingFrom", true);
                    activity.context.startActivity(i);
                    // Finishing the login screen keeps it off the back stack behind the next
                    // screen.
                    activity.finish();

                } else {
                    // Navigate to home page, as user profile exists
                    SessionManager.login(activity.context, email, "");

                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.context.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                // Any other code, including an unexpected one, clears the session.
                SessionManager.logout(activity.context);
                Toast.makeText(activity.context, R.string.login_unsuccessful, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
