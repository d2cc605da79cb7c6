/*
 * Stand-in for the NetEase IM SDK's RequestCallback (com.netease.nimlib.sdk): the answer to one IM call,
 * given on the main thread.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

	void onSuccess(T result);

	void onFailed(int code);

	void onException(Throwable exception);
}
