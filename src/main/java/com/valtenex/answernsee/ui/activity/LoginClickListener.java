/*
 * Click handler shared by the login screen's footer button and its text links, telling them apart
 * by view id. In sign-in mode the footer submits through attemptLogin; in sign-up mode it falls
 * through into the sign-up branch. That branch validates the three sign-up fields and then calls
 * signUp. Tapping the sign-up link in sign-in mode switches to the sign-up form, and tapping it in
 * sign-up mode submits that form.
 */
package com.valtenex.answernsee.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.footerButton:
                // Example: with loginMode 2, a footer tap skips this block and runs the sign-up
                // validation below.
                if (LoginActivity.loginMode != 2) {
                    activity.attemptLogin();
                    break;
                }
                // in sign up mode the footer button submits the sign up form
            case R.id.txtOrSignup:
                if (LoginActivity.loginMode == 2) {
                    // Old errors are cleared first, so only the problems from this attempt are
                    // shown.
                    activity.signupEmailField.setError(null);
                    activity.signupPasswordField.setError(null);
                    activity.signupPasswordConfirmField.setError(null);

                    View vView = null;
                    boolean cancel = false;
                    String emailAddress = activity.signupEmailField.getText().toString();
                    String password = activity.signupPasswordField.getText().toString();
                    // The email is checked on its own, while the password checks form one else-if
                    // chain, so at most one password error shows. Order of the password checks:
                    // empty password, empty confirmation, mismatch, format. For example, "abc"
                    // confirmed as "abd" gets the mismatch error even if "abc" would also fail
                    // isValidPassword.
                    String passwordConfirm = activity.signupPasswordConfirmField.getText().toString();

                    // validate username
                    if (TextUtils.isEmpty(emailAddress) || !SessionManager.isValidEmail(emailAddress)) {
                        activity.signupEmailField.setError(activity.getString(R.string.error_invalid_email));
                        vView = activity.signupEmailField;
                        cancel = true;
                    }
                    // validate password
                    if (TextUtils.isEmpty(password)) {
                        activity.signupPasswordField.setError(activity.getString(R.string.error_empty_password));
                        vView = activity.signupPasswordField;
                        cancel = true;
                    } else if (TextUtils.isEmpty(passwordConfirm)) {
                        activity.signupPasswordConfirmField.setError(activity.getString(R.string.error_empty_password));
                        vView = activity.signupPasswordConfirmField;
                        cancel = true;
                    } else if (!SessionManager.isSameValue(password, passwordConfirm)) {
                        // A mismatch is reported on the password field, not on the confirmation
                        // field.
                        activity.signupPasswordField.setError(activity.getString(R.string.error_not_matched_password));
                        vView = activity.signupPasswordField;
                        cancel = true;
                    } else if (!SessionManager.isValidPassword(password)) {
                        activity.signupPasswordField.setError(activity.getString(R.string.error_invalid_password));
                        vView = activity.signupPasswordField;
                        cancel = true;
                    }
                    // vView is non-null here because every branch that sets cancel also sets
                    // vView.
                    if (cancel) {
                        // There was an error; don't attempt sign up and focus the
                        // form field with an error.
                        vView.requestFocus();
                    } else {
                        // Sign up
                        activity.signUp(emailAddress, password);
                    }
                } else {
                    // In sign-in mode the link only switches forms; nothing is submitted.
                    activity.setMode(2);
                    // The sign-up email field is made editable on each switch into sign-up mode.
                    activity.signupEmailField.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
