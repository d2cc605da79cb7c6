/*
 * Turns the team list returned by the NIM team service into notification entries and passes them
 * to a listener. startRequest queries asynchronously and calls the listener in every outcome:
 * success, empty result, failure, exception or not logged in. Entries go into one list kept in a
 * field, so each successful call adds to what earlier calls left there.
 */
package com.sysazo.qiqiaoguo.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByUserIdBean;

import java.util.ArrayList;
import java.util.List;

public class ImMessageHelper {


    private List<GetNotifyListByUserIdBean.MessageList> list = new ArrayList<GetNotifyListByUserIdBean.MessageList>();

    /**
     * Set it before startRequest; without one, results are dropped.
     */
    private ImNewMsgListener onImNewMsgListener;


    public void setImNewMsgListener(ImNewMsgListener onImNewMsgListener) {
        this.onImNewMsgListener = onImNewMsgListener;
    }

    private boolean isLogin() {
        return NIMClient.getStatus().equals(StatusCode.LOGINED);

    }

    public void startRequest() {
        if (isLogin()) {
            // The callback runs later, so startRequest returns before the listener is called.
            NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
                @Override
                public void onSuccess(List<Team> arg0) {
                    if (arg0 != null && arg0.size() > 0) {
                        GetNotifyListByUserIdBean mGetNotifyListByUserIdBean = new GetNotifyListByUserIdBean();
                        for (Team item : arg0) {
                            // MessageList is an inner class, so it needs an outer bean instance to
                            // be created.
                            GetNotifyListByUserIdBean.MessageList messageList = mGetNotifyListByUserIdBean.new MessageList();
                            messageList.title = item.getName();
                            // Each team becomes an unread entry of type 5 with an empty date, its
                            // name as title and its announcement as content.
                            messageList.is_read = "0";
                            messageList.content = item.getAnnouncement();
                            messageList.groupId = item.getId();
                            messageList.type = "5";
                            messageList.createdate = "";
                            list.add(messageList);

                        }
                        setCallBack(list);

                    } else {
                        // A null or empty team list still reports the list, which may hold entries
                        // from earlier calls.
                        setCallBack(list);
                    }
                }

                @Override
                public void onFailed(int arg0) {
                    setCallBack(list);
                }

                @Override
                public void onException(Throwable arg0) {
                    setCallBack(list);
                }
            });
        } else {
            setCallBack(list);

        }
    }

    private void setCallBack(List<GetNotifyListByUserIdBean.MessageList> messageList) {
        if (onImNewMsgListener != null) {
            onImNewMsgListener.getNewMsgList(messageList);
        }
    }

    public interface ImNewMsgListener {
        public void getNewMsgList(List<GetNotifyListByUserIdBean.MessageList> list);
    }

}
