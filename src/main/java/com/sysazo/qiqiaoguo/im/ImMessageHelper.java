/*
 * Builds the entries of a group-message list, one per team of the logged-in user, and merges in
 * text messages from a history pull to set each team's preview text, date and unread count.
 * startRequest clears the shared state and fires two asynchronous requests at once: the team list
 * and the message history. Through list, imMessages and historyDone each callback sees what the
 * other stored, and the one that completes last merges and reports to ImNewMsgListener. When not
 * logged in, or when the team query fails or returns none, the listener gets the list as it
 * stands.
 */
package com.sysazo.qiqiaoguo.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByUserIdBean;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByUserIdBean.MessageList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ImMessageHelper {

	private ImNewMsgListener onImNewMsgListener;
	private List<MessageList> list = new ArrayList<GetNotifyListByUserIdBean.MessageList>();
	private List<IMMessage> imMessages  = new ArrayList<IMMessage>();
	/**
	 * True once the history pull has finished in any way, so the team callback can report without
	 * waiting even when no messages came back.
	 */
	private boolean historyDone;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public void setImNewMsgListener(ImNewMsgListener onImNewMsgListener) {
		this.onImNewMsgListener = onImNewMsgListener;
	}

	private boolean isLogin() {
		// Any status other than LOGINED counts as logged out and skips both requests.
		return NIMClient.getStatus().equals(StatusCode.LOGINED);
	}

	public void startRequest() {
		list.clear();
		imMessages.clear();
		historyDone = false;

		if (isLogin()) {

			NIMClient.getService(TeamService.class).queryTeamList()
					.setCallback(new RequestCallback<List<Team>>() {
						@Override
						public void onSuccess(List<Team> teams) {
							if (teams != null && teams.size() > 0) {
								MessageList messageList;
								GetNotifyListByUserIdBean bean = new GetNotifyListByUserIdBean();
								for (Team team : teams) {
									messageList = bean.new MessageList();
									messageList.title=team.getName();
									// Placeholder values: a merge below overwrites is_read, and
									// also content and createdate when a text message matches.
									messageList.is_read="0";
									messageList.content=team.getIntroduce();
									messageList.groupId=team.getId();
									messageList.type="5";
									messageList.createdate="";
									list.add(messageList);
								}

								// 历史消息尚未返回时，由历史消息回调通知
								if (imMessages != null && imMessages.size() > 0) {
									
									// For each team, the first matching text message in history
									// order sets content (if non-empty) and the yyyy-MM-dd date,
									// and all matching text messages are counted: a team with
									// three gets count 3 and is_read "0", one with none keeps its
									// introduction, count 0 and is_read "1".
									for (MessageList item : list) {
										Integer integer = 0;
										for (IMMessage message : imMessages) {
											if(item.groupId.equals(message.getSessionId())){
												if(message.getMsgType().equals(MsgTypeEnum.text)){
													if(integer==0){
														if(message.getContent()!=null&&message.getContent().length()>0){
															item.content=message.getContent();
														}
														
														Calendar timeInMillis = Calendar.getInstance();
														timeInMillis.setTimeInMillis(message.getTime());
														item.createdate = simpleDateFormat.format(timeInMillis.getTime());
													}
													integer++;
												}
											}
										}
										item.count = integer;
										item.is_read = integer > 0 ? "0" : "1";
									}
									
									setCallBack(list);
								} else if (historyDone) {
									setCallBack(list);
								}
							} else {

								setCallBack(list);
							}
						}

						@Override
						public void onFailed(int code) {
							setCallBack(list);
						}

						@Override
						public void onException(Throwable exception) {
							setCallBack(list);
						}
					});

			IMMessage anchor = MessageBuilder.createEmptyMessage("",
					SessionTypeEnum.Team, System.currentTimeMillis());

			NIMClient.getService(MsgService.class)
					.pullMessageHistory(anchor, 1, true)
					.setCallback(new RequestCallback<List<IMMessage>>() {

						@Override
						public void onSuccess(List<IMMessage> messages) {
							
							imMessages = messages;
							historyDone = true;
							// An empty list means the teams have not arrived yet or there are
							// none, and the team callback does the reporting.
							if (list.size() > 0) {
								for (MessageList item : list) {
									Integer integer = 0;
									for (IMMessage message : imMessages) {
										if(item.groupId.equals(message.getSessionId())){
											if(message.getMsgType().equals(MsgTypeEnum.text)){
												if(integer==0){
													if(message.getContent()!=null&&message.getContent().length()>0){
														item.content=message.getContent();
													}
													Calendar timeInMillis = Calendar.getInstance();
													timeInMillis.setTimeInMillis(message.getTime());
													item.createdate = simpleDateFormat.format(timeInMillis.getTime());
												}
												integer++;
											}
										}
									}
									//重新设置群未读消息
									item.count = integer;
									item.is_read = integer > 0 ? "0" : "1";

								}
								setCallBack(list);
							}

						}

						@Override
						public void onFailed(int code) {
							// Marks history as finished so a later team callback reports on its
							// own.
							historyDone = true;
							if (list.size() > 0) {
								setCallBack(list);
							}
						}

						@Override
						public void onException(Throwable exception) {

							historyDone = true;
							if (list.size() > 0) {
								setCallBack(list);
							}
						}
					});

		} else {
			setCallBack(list);
		}
	}

	private void setCallBack(List<MessageList> list) {
		if (onImNewMsgListener != null) {
			onImNewMsgListener.getNewMsgList(list);
		}
	}


	/**
	 * The returned list is not used by setCallBack.
	 */
	public interface ImNewMsgListener{
	public 	List<MessageList> getNewMsgList(List<MessageList> messageLists);
	}
}
