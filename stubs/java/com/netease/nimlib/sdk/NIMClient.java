/*
 * Stand-in for the NetEase IM SDK's NIMClient (com.netease.nimlib.sdk): an in-process IM service kept in
 * memory. It holds the login state, the teams each account has joined and the message history of every chat.
 * Each call through a service answers later on the main thread (a post to the main Looper), through the
 * RequestCallback set on the returned InvocationFuture; a call made while logged out fails with
 * NOT_LOGGED_IN. The app joins teams through its own server, which the real IM service hears about; here
 * addTeamForLoggedInAccount is the stand-in's state hook for that. Messages get in the way a real client
 * puts them: MsgService.sendMessage.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

	/** The stand-in's failure code for a call made while no account is logged in. */
	public static final int NOT_LOGGED_IN = 1000;
	/** The stand-in's failure code for a login without an account or a token. */
	public static final int LOGIN_REFUSED = 302;

	private static StatusCode status = StatusCode.UNLOGIN;
	private static String account = null;
	private static Map<String, List<Team>> teams = new HashMap<String, List<Team>>();
	/** Every sent message, oldest first. */
	private static List<IMMessage> messages = new ArrayList<IMMessage>();

	private static final AuthService authService = new AuthService() {
		@Override
		public InvocationFuture<LoginInfo> login(final LoginInfo info) {
			return new Call<LoginInfo>() {
				@Override
				LoginInfo perform() {
					if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
						fail(LOGIN_REFUSED);
						return null;
					}
					account = info.getAccount();
					status = StatusCode.LOGINED;
					return info;
				}
			};
		}

		@Override
		public void logout() {
			account = null;
			status = StatusCode.UNLOGIN;
		}
	};

	private static final TeamService teamService = new TeamService() {
		@Override
		public InvocationFuture<List<Team>> queryTeamList() {
			return new Call<List<Team>>() {
				@Override
				List<Team> perform() {
					if (status != StatusCode.LOGINED) {
						fail(NOT_LOGGED_IN);
						return null;
					}
					List<Team> joined = teams.get(account);
					return joined == null ? new ArrayList<Team>() : new ArrayList<Team>(joined);
				}
			};
		}
	};

	private static final MsgService msgService = new MsgService() {
		@Override
		public InvocationFuture<Void> sendMessage(final IMMessage msg, boolean resend) {
			return new Call<Void>() {
				@Override
				Void perform() {
					if (status != StatusCode.LOGINED) {
						fail(NOT_LOGGED_IN);
						return null;
					}
					messages.add(new IMMessage(msg.getSessionId(), msg.getSessionType(), msg.getMsgType(),
							msg.getContent(), System.currentTimeMillis(), account));
					return null;
				}
			};
		}

		/**
		 * An anchor without a session id (as im.ImMessageHelper makes it) reads the chats of every session
		 * of the anchor's type. persist makes no difference: the history stays in memory either way.
		 */
		@Override
		public InvocationFuture<List<IMMessage>> pullMessageHistory(final IMMessage anchor, final int limit, boolean persist) {
			return new Call<List<IMMessage>>() {
				@Override
				List<IMMessage> perform() {
					if (status != StatusCode.LOGINED) {
						fail(NOT_LOGGED_IN);
						return null;
					}
					List<IMMessage> history = new ArrayList<IMMessage>();
					for (int i = messages.size() - 1; i >= 0 && history.size() < limit; i--) {
						IMMessage message = messages.get(i);
						if (message.getSessionType() == anchor.getSessionType()
								&& (TextUtils.isEmpty(anchor.getSessionId()) || anchor.getSessionId().equals(message.getSessionId()))
								&& message.getTime() <= anchor.getTime()) {
							history.add(message);
						}
					}
					return history;
				}
			};
		}
	};

	public static StatusCode getStatus() {
		return status;
	}

	public static <T> T getService(Class<T> service) {
		if (service == AuthService.class) {
			return service.cast(authService);
		}
		if (service == TeamService.class) {
			return service.cast(teamService);
		}
		if (service == MsgService.class) {
			return service.cast(msgService);
		}
		throw new IllegalArgumentException("no such IM service: " + service.getName());
	}

	/**
	 * The stand-in's state hook, not a member of the real SDK: makes the logged-in account a member of a
	 * team, as the app's server does in the real IM service when a user joins an activity's group.
	 */
	public static void addTeamForLoggedInAccount(String id, String name, String introduce, String announcement) {
		if (status != StatusCode.LOGINED) {
			throw new IllegalStateException("no IM account is logged in");
		}
		List<Team> joined = teams.get(account);
		if (joined == null) {
			joined = new ArrayList<Team>();
			teams.put(account, joined);
		}
		joined.add(new Team(id, name, introduce, announcement));
	}

	/**
	 * One IM call: its work runs on the main thread after the caller has had the chance to set its callback,
	 * and the answer goes to that callback.
	 */
	private static abstract class Call<T> implements InvocationFuture<T> {

		private RequestCallback<T> callback;
		private boolean done = false;
		private T result;
		private int code = 0;

		Call() {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					result = perform();
					done = true;
					deliver();
				}
			});
		}

		/** Does the call's work and returns its answer, or calls fail. */
		abstract T perform();

		void fail(int code) {
			this.code = code;
		}

		private void deliver() {
			if (callback == null) {
				return;
			}
			if (code == 0) {
				callback.onSuccess(result);
			} else {
				callback.onFailed(code);
			}
		}

		@Override
		public void setCallback(RequestCallback<T> callback) {
			this.callback = callback;
			if (done) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver();
					}
				});
			}
		}
	}
}
