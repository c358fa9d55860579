/*
 * Fills HomeFragment's question list from the server's answer. For what 619 it clears the list and
 * reads the banned ids from the local store. It then adds each question from the JSON array whose
 * id is not banned and notifies the adapter.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.database.BannedQuestionStore;
import com.valtenex.answernsee.model.Message2;

import org.json.JSONArray;

import java.util.HashMap;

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
            BannedQuestionStore store = new BannedQuestionStore(Application.getAppContext());
            store.open();
            HashMap<Long, Boolean> banned = store.getBannedQuestionIds();
            // For answer ids 4, 7 and 9 with 7 banned, the list becomes 4 and 9.
            for (Message2 question : Message2.fromJsonArray((JSONArray) message.obj)) {
                if (!banned.containsKey(question.messageId)) {
                    fragment.questions.add(question);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
