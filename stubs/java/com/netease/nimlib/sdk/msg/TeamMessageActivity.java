/*
 * Stand-in for the NetEase IM UI kit's team chat screen, which the app opens through im.SessionHelper: a
 * plain screen with views built in code. It lists the team's messages from the IM stand-in's history
 * (MsgService.pullMessageHistory), oldest at the top, and sends what is typed through MsgService.sendMessage.
 */
package com.netease.nimlib.sdk.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamMessageActivity extends Activity {

	private static final String EXTRA_TEAM_ID = "teamId";
	/** How many of the latest messages the screen shows. */
	private static final int HISTORY_LIMIT = 100;

	private String teamId;
	private TextView titleText;
	private ArrayAdapter<String> adapter;
	private EditText inputEdit;

	public static void start(Context context, String teamId) {
		Intent intent = new Intent(context, TeamMessageActivity.class);
		intent.putExtra(EXTRA_TEAM_ID, teamId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		titleText = new TextView(this);
		titleText.setTextSize(18);
		titleText.setPadding(24, 24, 24, 24);
		titleText.setText(teamId);
		root.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		ListView messageList = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		messageList.setAdapter(adapter);
		root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout inputBar = new LinearLayout(this);
		inputBar.setOrientation(LinearLayout.HORIZONTAL);
		inputEdit = new EditText(this);
		inputEdit.setHint("输入消息");
		inputBar.addView(inputEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		inputBar.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);

		loadTeamName();
		loadHistory();
	}

	private void loadTeamName() {
		NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
			@Override
			public void onSuccess(List<Team> teams) {
				for (Team team : teams) {
					if (team.getId().equals(teamId)) {
						titleText.setText(team.getName());
					}
				}
			}

			@Override
			public void onFailed(int code) {
			}

			@Override
			public void onException(Throwable exception) {
			}
		});
	}

	private void loadHistory() {
		IMMessage anchor = MessageBuilder.createEmptyMessage(teamId, SessionTypeEnum.Team, System.currentTimeMillis());
		NIMClient.getService(MsgService.class).pullMessageHistory(anchor, HISTORY_LIMIT, true)
				.setCallback(new RequestCallback<List<IMMessage>>() {
					@Override
					public void onSuccess(List<IMMessage> messages) {
						List<IMMessage> oldestFirst = new ArrayList<IMMessage>(messages);
						Collections.reverse(oldestFirst);
						adapter.clear();
						for (IMMessage message : oldestFirst) {
							adapter.add(message.getFromAccount() + "：" + message.getContent());
						}
					}

					@Override
					public void onFailed(int code) {
						Toast.makeText(TeamMessageActivity.this, "聊天记录加载失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onException(Throwable exception) {
						Toast.makeText(TeamMessageActivity.this, "聊天记录加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void send() {
		String text = inputEdit.getText().toString();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		IMMessage message = MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, text);
		NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				inputEdit.setText("");
				loadHistory();
			}

			@Override
			public void onFailed(int code) {
				Toast.makeText(TeamMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onException(Throwable exception) {
				Toast.makeText(TeamMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
