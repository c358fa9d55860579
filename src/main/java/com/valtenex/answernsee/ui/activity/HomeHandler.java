/*
 * Handler bound to a HomeActivity. handleMessage passes each message to the base Handler and reads
 * its what code without acting on it.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Custom Handler for Home Page
 */
final class HomeHandler extends Handler {

    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);
        int what = msg.what;
    }
}
