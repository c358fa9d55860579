/*
 * Marks the ApiClient as cancelled when the user cancels its progress dialog, for example with the
 * back key.
 */
package com.valtenex.answernsee.network;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final ApiClient client;

    DialogCancelListener(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        client.cancelled=true;
    }
}
