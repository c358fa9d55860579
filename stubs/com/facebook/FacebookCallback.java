// Stand-in for the Facebook SDK's FacebookCallback (not the real SDK): onCancel(), onSuccess(result), onError(error).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onCancel();

    void onSuccess(RESULT result);

    void onError(FacebookException error);
}
