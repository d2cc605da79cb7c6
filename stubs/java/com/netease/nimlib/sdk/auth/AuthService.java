/*
 * Stand-in for the NetEase IM SDK's AuthService (com.netease.nimlib.sdk.auth): login and logout of the IM
 * account. NIMClient.getService(AuthService.class) gives the in-process implementation.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

	InvocationFuture<LoginInfo> login(LoginInfo info);

	void logout();
}
