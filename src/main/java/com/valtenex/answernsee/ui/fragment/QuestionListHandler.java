package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.model.Message2;

import org.json.JSONArray;

/**
 * Shows the question list of the 619 answer on the home page.
 */
final class QuestionListHandler extends Handler {
    final HomeFragment fragment;

    QuestionListHandler(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 619) {
            fragment.questions.clear();
            fragment.questions.addAll(Message2.fromJsonArray((JSONArray) message.obj));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
