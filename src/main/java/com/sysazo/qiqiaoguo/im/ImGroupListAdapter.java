package com.sysazo.qiqiaoguo.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GroupNoticeActivity;
import com.sysazo.qiqiaoguo.bean.ImGroupBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巧妈帮群组列表：已加入的群直接进入群聊，未加入的先看公约再加入
 */
public class ImGroupListAdapter extends BaseAdapter {

	private Context context;
	private PullToRefreshListView listView;
	private List<ImGroupBean.ImGroupItem> items = new ArrayList<ImGroupBean.ImGroupItem>();
	private AsyncImageLoaderUtil imageLoaderUtil;

	public ImGroupListAdapter(Context context, PullToRefreshListView listView) {
		this.context = context;
		this.listView = listView;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		// 下拉刷新的列表带头部，用 parent 的适配器按位置取群组
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof ImGroupBean.ImGroupItem) {
					openGroup((ImGroupBean.ImGroupItem) item);
				}
			}
		});
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.item_im_group, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		final ImGroupBean.ImGroupItem item = items.get(position);
		imageLoaderUtil.SetAsyncImage(item.img, itemHolder.groupImg);
		itemHolder.nameTview.setText(item.tname);
		itemHolder.memberTview.setText(item.member_nums + "人");
		itemHolder.introTview.setText(item.intro);
		// is_jion 0 代表没有加入 1代表加入
		if (item.is_jion == 1) {
			itemHolder.joinTview.setText("进入");
			itemHolder.joinTview.setBackgroundResource(R.drawable.button_grey);
		} else {
			itemHolder.joinTview.setText("加入");
			itemHolder.joinTview.setBackgroundResource(R.drawable.button_personal_center_red);
		}
		itemHolder.joinTview.setTextColor(context.getResources().getColor(R.color.white));
		itemHolder.joinTview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openGroup(item);
			}
		});
		return convertView;
	}

	/**
	 * 已加入的群打开群聊；未加入的到公约页加入（结果由 ImMainActivity.onRestart 刷回列表）
	 */
	private void openGroup(ImGroupBean.ImGroupItem item) {
		if (item.is_jion == 1) {
			SessionHelper.startTeamSession(context, item.tid);
		} else {
			Intent intent = new Intent(context, GroupNoticeActivity.class);
			intent.putExtra("groupId", item.tid);
			context.startActivity(intent);
		}
	}

	/**
	 * 换成新的群组列表并刷新
	 */
	public void onRefresh(List<ImGroupBean.ImGroupItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	class ItemHolder {
		public ImageView groupImg = null;
		public TextView nameTview = null;
		public TextView memberTview = null;
		public TextView introTview = null;
		public TextView joinTview = null;

		public ItemHolder(View view) {
			groupImg = (ImageView) view.findViewById(R.id.im_group_img);
			nameTview = (TextView) view.findViewById(R.id.im_group_name);
			memberTview = (TextView) view.findViewById(R.id.im_group_member_nums);
			introTview = (TextView) view.findViewById(R.id.im_group_intro);
			joinTview = (TextView) view.findViewById(R.id.im_group_join);
		}
	}

}
