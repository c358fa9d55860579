/*
 * Handles the buttons under a ChatFragment's input. One shows an "available soon" toast and two
 * open image pickers. Send builds a message from the typed text, adds it to the chat, and hands it
 * to ServerApi with the fragment's responseHandler.
 */
package com.valtenex.answernsee.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.PrivacyLevel;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.ImagePicker;
import com.valtenex.onthefly.R;

import java.util.Calendar;

final class SendClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    SendClickListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_send_y:
                Toast.makeText(fragment.getActivity(), R.string.available_soon, Toast.LENGTH_LONG).show();
                return;
            case R.id.btn_send_x:
                ImagePicker.pickImage(fragment.getActivity(), fragment);
                return;
            case R.id.btn_send_z:
                ImagePicker.openPicker(fragment);
                return;
            case R.id.buttonSend:
                break;
        }
        // Empty input sends nothing; text made only of whitespace is still sent.
        if (!fragment.messageInput.getText().toString().equals("")) {
            // The sender id is parsed from the session's string, so it must be a valid int. The
            // current time in millis becomes createdAt, the value MessageStatusHandler matches to
            // attach a server id.
            Message2 chatMessage = new Message2(Integer.parseInt(fragment.session.getDeviceIdNumber()), fragment.messageInput.getText().toString(), Calendar.getInstance().getTimeInMillis());
            chatMessage.toDeviceId = fragment.device.recordId;
            chatMessage.thumbnail = PrivacyLevel.PRIVATE.name();
            // The message is added locally before the send, so it is already in the chat list when
            // a reply looks it up.
            ChatFragment.addMessage(fragment, chatMessage);
            ServerApi.sendChatMessage(fragment.getActivity(), chatMessage, fragment.responseHandler);
            // The box is cleared only after the text has been read into the message and sent.
            fragment.messageInput.setText("");
        }
    }
}
