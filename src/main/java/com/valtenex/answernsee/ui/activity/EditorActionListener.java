/*
 * Lets the keyboard's action key submit the login form. When the action id matches the login
 * action or IME_NULL, it calls LoginActivity.attemptLogin and reports the event as handled.
 */
package com.valtenex.answernsee.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valtenex.onthefly.R;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    EditorActionListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        boolean intercept = false;
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            intercept = true;
        }
        // Returning false for any other action leaves that action to the system's default
        // handling.
        return intercept;
    }
}
