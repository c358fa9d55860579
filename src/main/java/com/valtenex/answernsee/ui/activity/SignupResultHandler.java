package com.valtenex.answernsee.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

/**
 * Handler for sign up results of LoginActivity
 */
final class SignupResultHandler extends Handler {

    final LoginActivity activity;
    final String email;
    final String password;

    SignupResultHandler(LoginActivity activity, String email, String password) {

        super();
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    /**
     * Like the login handler, one instance receives the sign up reply (601) and then the device
     * registration reply (603).
     */
    @Override
    public final void handleMessage(Message msg) {


        int what = msg.what;
        switch (what) {
            case 1: // 605: the email is already registered
                Toast.makeText(activity.context, R.string.user_exists_message, Toast.LENGTH_LONG).show();
                break;
            case 601: // response after signup success
                Toast.makeText(activity.context, R.string.signup_successful, Toast.LENGTH_LONG).show();
                // save device using server api
                ServerApi.registerForPush(activity.context, email, password, this, activity.getString(R.string.saving_your_device));
                break;

            // After sign up this always goes to profile settings, without the username check that
            // login makes.
            case 603: // response after device add success
                // Navigate to user profile does not exists or is not completed.
                SessionManager.login(activity.context, email, "");
                Intent i = new Intent(activity, ProfileSettingsActivity.class);
                i.putExtra("comingFrom", true);
                activity.context.startActivity(i);
                activity.finish();
                break;

            // 703 only shows a message and keeps the session, unlike the default branch, which
            // logs out.
            case 703: // response after device add fails
                Toast.makeText(activity.context, R.string.add_device_unsuccessful, Toast.LENGTH_LONG).show();
                break;

            default:
                Toast.makeText(activity.context, R.string.signup_problem, Toast.LENGTH_LONG).show();
                SessionManager.logout(activity.context);
                break;
        }
    }
}
