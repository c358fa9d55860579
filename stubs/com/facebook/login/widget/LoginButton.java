// Stand-in for the Facebook SDK's login button (not the real SDK): a click starts the sign-in as an activity for result (see com.facebook.login.LoginManagerCallback for the result Intent contract).
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

/**
 * On click it calls activity.startActivityForResult(new Intent(ACTION_LOGIN),
 * CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()), the request code being 64206. No
 * activity answers that action; a test plays the sign-in service by delivering the activity result
 * described in com.facebook.login.LoginManagerCallback.
 */
public class LoginButton extends Button {

    public static final String ACTION_LOGIN = "com.facebook.stub.LOGIN";

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.startActivityForResult(new Intent(ACTION_LOGIN), CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
                }
            }
        });
    }

    public LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
