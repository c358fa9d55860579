/*
 * Login and sign-up screen with both forms in one layout, switched by setMode: mode 1 shows the
 * sign-in form and mode 2 the sign-up form. The static loginMode records which form is showing, so
 * the helper listeners can read it. Entered credentials are checked locally, then sent through
 * ServerApi together with a LoginResultHandler or SignupResultHandler that receives the server's
 * reply. The Facebook login callback is registered with the CallbackManager, so onActivityResult
 * routes the Facebook result to LoginCallback, which signs in or signs up depending on loginMode.
 * Pressing Back in sign-up mode returns to the sign-in form instead of leaving the screen.
 */
package com.valtenex.answernsee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.mylib.navigationdrawer.activity.BaseActivity;
import com.valtenex.onthefly.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginManagerCallback;
import com.facebook.login.widget.LoginButton;

/**
 * Login Page
 */
public class LoginActivity extends BaseActivity {

    /**** UI Widgets ****/
    private Button footerButton;
    /**
     * Package-private so that LoginClickListener can read and validate the sign-up fields
     * directly.
     */
    EditText signupEmailField;
    EditText signupPasswordField;
    EditText signupPasswordConfirmField;
    private View loginFormView;
    private View signupFormView;
    private EditText emailField;
    private EditText passwordField;
    private View progressView;
    private View.OnClickListener clickListener = new LoginClickListener(this);
    private LoginButton loginButton;
    /**
     * Static, so LoginCallback and LoginClickListener read it through the class; 1 means the
     * sign-in form and 2 the sign-up form. It is shared across instances, which is why onCreate
     * sets it back to 1.
     */
    static int loginMode = 1;
    /**** UI Widgets ****/

    private SessionManager authUtils;
    private CallbackManager callbackManager;
    /**
     * Set to this activity in onCreate; the handlers and callbacks use it for toasts, for
     * preferences and for starting activities.
     */
    Context context;

    /**
     * Any mode other than 1 or 2 changes nothing. Switching to mode 2 clears all three sign-up
     * fields and changes only the footer's text, so the footer keeps the visibility and background
     * that mode 1 gave it.
     */
    void setMode(int mode) {

        if (mode == 1) {
            loginFormView.setVisibility(View.VISIBLE);
            signupFormView.setVisibility(View.GONE);
            footerButton.setVisibility(View.VISIBLE);
            footerButton.setBackgroundResource(R.drawable.button_bg_blue);
            footerButton.setText(R.string.action_sign_in);
            loginMode = 1;
        } else if (mode == 2) {
            loginFormView.setVisibility(View.GONE);
            signupFormView.setVisibility(View.VISIBLE);
            signupEmailField.setText("");
            signupPasswordField.setText("");
            signupPasswordConfirmField.setText("");
            footerButton.setText(R.string.action_sign_up);
            loginMode = 2;
        }
    }

    /**
     * The server's reply reaches loginHandler as a Message. The handler keeps the email and
     * password because it sends them again when it registers the device for push.
     */
    void signIn(final String email, final String password) {

        LoginResultHandler loginHandler = new LoginResultHandler(this, email, password);
        ServerApi.login(context, email, password, loginHandler);
    }

    /**
     * Works like signIn, except that SignupResultHandler receives the server's reply.
     */
    void signUp(String email, String password) {

        SignupResultHandler signupHandler = new SignupResultHandler(this, email, password);
        ServerApi.signUp(context, email, password, signupHandler);
    }

    @Override
    public final void onResumeAction() {

    }

    /**
     * Called by the footer button and by the keyboard action. In sign-in mode it validates the
     * form and then signs in; in sign-up mode it only switches back to the sign-in form.
     */
    public final void attemptLogin() {

        if (loginMode == 1) {
            // Errors from the previous attempt are cleared before the fields are checked again.
            emailField.setError(null);
            passwordField.setError(null);
            String emailAddress = emailField.getText().toString();
            String password = passwordField.getText().toString();
            // The email and password are both checked before any decision, so both fields can show
            // an error at once. When both fail, focusView ends on the password field because it is
            // checked last.
            boolean cancel = false;
            View focusView = null;

            // validate email
            if (TextUtils.isEmpty(emailAddress) || !SessionManager.isValidEmail(emailAddress)) {
                emailField.setError(getString(R.string.error_invalid_email));
                focusView = emailField;
                cancel = true;
            }
            // validate password
            if (TextUtils.isEmpty(password)) {
                // An empty password gets its own message, separate from the format error that
                // isValidPassword reports.
                passwordField.setError(getString(R.string.error_empty_password));
                focusView = passwordField;
                cancel = true;
            } else if (!SessionManager.isValidPassword(password)) {
                passwordField.setError(getString(R.string.error_invalid_password));
                focusView = passwordField;
                cancel = true;
            }
            if (cancel) {
                // There was an error; don't attempt login and focus the
                // form field with an error.
                focusView.requestFocus();
            } else {
                // Login
                signIn(emailAddress, password);
            }
        } else {
            setMode(1);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding delivers the Facebook login result to the callback registered in
        // onCreate; without it LoginCallback would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // In sign-up mode Back returns to the sign-in form instead of closing the screen.
        if (loginMode == 2)
            setMode(1);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout inflates a Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = new CallbackManagerImpl();
        setContentView(R.layout.layout_login);

        context = this;
        // The interstitial is shown on every creation of this screen, with no first-use check.
        super.getAdController().getInterstitial().show();
        // Set up the login form.
        authUtils = SessionManager.getInstance();
        // setting callback to facebook login button
        loginButton = (LoginButton) findViewById(R.id.login_button);
        LoginCallback loginCallback = new LoginCallback(this);
        LoginManager loginManager = loginButton.getLoginManager();
        // callbackManager is created above as a CallbackManagerImpl, so this check passes here; it
        // guards the cast that follows.
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
        // The login callback is registered by hand in the implementation's callback map under the
        // login request code. A result arriving in onActivityResult with that code then reaches
        // loginCallback through the button's LoginManager.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        LoginManagerCallback loginManagerCallback = new LoginManagerCallback(loginManager, loginCallback);
        Validate.notNull(loginManagerCallback, "callback");
        callbackManagerImpl.callbacks.put(requestCode, loginManagerCallback);
        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);
        // The keyboard action on the password field submits the form through EditorActionListener.
        passwordField.setOnEditorActionListener(new EditorActionListener(this));
        // setup button
        footerButton = (Button) findViewById(R.id.footerButton);
        footerButton.setText(R.string.action_sign_in);
        // One shared LoginClickListener handles the footer button and both text links, telling
        // them apart by view id.
        footerButton.setOnClickListener(clickListener);
        TextView tempTxtView = (TextView) findViewById(R.id.txtForgetPassword);
        SpannableString content = new SpannableString(tempTxtView.getText());
        // The bold-italic span covers the link's whole text, from 0 to its length.
        content.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, content.length(), 0);
        tempTxtView.setText(content);
        tempTxtView.setOnClickListener(clickListener);
        TextView tempTxtView2 = (TextView) findViewById(R.id.txtOrSignup);
        SpannableString content2 = new SpannableString(tempTxtView2.getText());
        content2.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, content2.length(), 0);
        tempTxtView2.setText(content2);
        tempTxtView2.setOnClickListener(clickListener);
        signupEmailField = (EditText) findViewById(R.id.signup_email);
        signupPasswordField = (EditText) findViewById(R.id.signup_password);
        signupPasswordConfirmField = (EditText) findViewById(R.id.signup_password_confirm);
        loginFormView = findViewById(R.id.login_form);
        signupFormView = findViewById(R.id.signup_form);
        progressView = findViewById(R.id.login_progress);
        // Reset because the static loginMode may still hold 2 from an earlier instance. setMode
        // needs the form views found above, so this call must come after them.
        loginMode = 1; // to display sign in form
        setMode(loginMode);
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
