/*
 * Shows one row per notification category from a list of MessageList items, and sends a tap either
 * to NotifyListTypeActivity with a title and a type, or, for type 5, straight into a team chat
 * session. getView fills each row's title, text, date, unread badge and category icon. Before
 * that, it marks the row read when its groupId appears in the ';'-separated string returned by
 * SharePreferencesCache. The click handler writes a type 5 row's groupId into that cache the first
 * time it is opened, so later getView calls treat the row as read. The groupid field is shared:
 * every getView call overwrites it, and the click handlers read it at tap time.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.NotifyListTypeActivity;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByUserIdBean.MessageList;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.im.SessionHelper;

import java.util.List;

public class NotifyListAdapter extends BaseAdapter {
	/**
	 * Titles indexed by type minus one: type "1" gets titleText[0] and type "6" gets titleText[5].
	 * Type "5" opens a chat instead and takes no title.
	 */
	private String[] titleText = { "签到通知", "代金券通知", "订单通知", "系统通知", "交流圈通知", "活动通知" };
	/**
	 * Overwritten by every getView call; click handlers read whatever value it holds when the tap
	 * happens.
	 */
	private String groupid;// 已读过的群组id
	private	SharePreferencesCache cache;
	private Context context;
	private List<MessageList> messageList = null;

	public NotifyListAdapter(Context context, List<MessageList> messageList) {
		this.context = context;
		this.messageList = messageList;
		cache = new SharePreferencesCache();
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter. getView does not check for null itself, so it is
		// only reached through a non-zero count.
		return messageList != null ? messageList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messageList != null ? messageList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		// 每次都重新加载布局，不复用旧的行
		convertView = null;
		// Because convertView was just set to null, this branch always runs, with a new layout and
		// a new ItemHolder on each call. Views that a path below leaves untouched therefore show
		// their layout defaults, such as createdate for type 5 and unReadNum when is_read is "1".
		if (null == convertView) {
			convertView = LinearLayout.inflate(context, R.layout.activity_notify_list_item, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		itemHolder.title.setText(messageList.get(position).title);
		itemHolder.content.setText(messageList.get(position).content);
		// type must be a decimal integer string, or parseInt throws NumberFormatException.
		// substring(0, 11) keeps the first 11 characters and throws if createdate is shorter.
		if(Integer.parseInt(messageList.get(position).type)!=5){
			itemHolder.createdate.setText(messageList.get(position).createdate.substring(0, 11));//群聊时间不提供
		}
		
		groupid = cache.getGroupId(context, messageList.get(position).groupId);
		if (groupid != null){
			// Only a value containing ';' is checked. The click handler stores groupId + ";", and
			// a value such as "g1;" splits to ["g1"] because split drops the trailing empty piece.
			// A row whose groupId is "g1" is then marked read here, whatever its type.
			if( groupid.indexOf(";")!= -1){
				String [] id =groupid.split(";");
				for (int i = 0; i < id.length; i++) {
					if (id[i].equals(messageList.get(position).groupId)) {
						messageList.get(position).is_read = "1";
					}
				}
			}
		}
		
		// The icon view is hidden on every row; no later branch makes it visible.
		itemHolder.iconImgView.setVisibility(View.INVISIBLE);
		// is_read must be non-null. "1" leaves the badge at its layout default. "0" shows count,
		// or hides the badge when count is null. Any other value changes nothing.
		if (messageList.get(position).is_read.equals("1")) {
			
		} else if (messageList.get(position).is_read.equals("0")) {
			if (messageList.get(position).count == null) {
				itemHolder.unReadNum.setVisibility(View.GONE);
			} else {
				itemHolder.unReadNum.setVisibility(View.VISIBLE);
				itemHolder.unReadNum.setText(messageList.get(position).count+"");
			}
		}
		// Picks the category icon for types 1 to 6; any other number keeps the layout's image.
		switch (Integer.parseInt(messageList.get(position).type)) {
		case 1:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message_registration_reminder2x);
			break;
		case 2:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message_vouchers2x);
			break;
		case 3:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message_order_form2x);
			break;
		case 4:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message_system2x);
			itemHolder.iconImgView.setVisibility(View.INVISIBLE);

			break;
		case 5:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message2x);
			break;
		case 6:
			itemHolder.imgView.setImageResource(R.drawable.icon_personal_center_message_system_notification2x);
			break;

		default:
			break;
		}
		
		
		// The listener captures position and reads messageList at tap time, so it acts on whatever
		// item is at that index when tapped.
		itemHolder.linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NotifyListTypeActivity.class);
				boolean logic= true;
				if (messageList.get(position).type.equals("1") ){
					intent.putExtra("title", titleText[0]);
				}else if (messageList.get(position).type.equals("2") ){
					intent.putExtra("title", titleText[1]);
				}else if (messageList.get(position).type.equals("3") ){
					intent.putExtra("title", titleText[2]);
				}else if (messageList.get(position).type.equals("4") ){
					intent.putExtra("title", titleText[3]);
				}else if (messageList.get(position).type.equals("5") ){
					//交流圈消息	
					messageList.get(position).is_read = "1";
					// logic stays true only when this row's groupId is not already among the
					// ';'-separated ids in groupid, so the id is written into the cache once.
					if (groupid != null && groupid != ""){
						String [] id = groupid.split(";");
						for (int i = 0; i < id.length; i++) {
							if (id[i].equals(messageList.get(position).groupId)) {
								logic = false;
							}
						}
					}
					if(logic){
						cache.setGroupId(context, messageList.get(position).groupId, messageList.get(position).groupId+";");
					}
					SessionHelper.startTeamSession(context, messageList.get(position).groupId);
					
					// Type 5 returns before startActivity, so no typeid or title extra is sent for
					// it.
					return;
				}else if (messageList.get(position).type.equals("6") ){
					intent.putExtra("title", titleText[5]);
				}	
				// Types other than 1 to 6 reach here with no title extra, only typeid.
				intent.putExtra("typeid", messageList.get(position).type);
				context.startActivity(intent);		
			}
		});
		
		return convertView;
	}

	/**
	 * Looks up the row's views once per inflated layout, including the clickable container that
	 * gets the listener.
	 */
	private class ItemHolder {
		public ImageView imgView;
		public TextView title;
		public TextView content;
		public TextView createdate;
		public ImageView iconImgView;
		public TextView unReadNum;
		public LinearLayout linearLayout;
		
		public ItemHolder(View convertView) {
			imgView = (ImageView) convertView.findViewById(R.id.notify_imgview);
			iconImgView = (ImageView) convertView.findViewById(R.id.notify_icon_view);
			title = (TextView) convertView.findViewById(R.id.notify_name_tview);
			content = (TextView) convertView.findViewById(R.id.notify_desc_tview);
			createdate = (TextView) convertView.findViewById(R.id.notify_name_date_tview);
			linearLayout = (LinearLayout) convertView.findViewById(R.id.activity_notify_list_LinearLayout);
			unReadNum = (TextView) convertView.findViewById(R.id.notify_num);
		}
	}

}
