/*
 * Shows the logged-in user's favorites in an expandable list grouped by how long ago each item was
 * followed, or an empty-state layout when there are none. onCreate binds the views and then sends
 * one favorites request carrying the cached session id. On success the JSON is parsed into bean,
 * and setView sorts its items into three groups that feed UserFavoriteAdapter. The adapter also
 * gets handler, so it can post message 1 to show the same empty-state layout later. The three
 * header rows each open FavoriteAllActivity with a different "type" extra.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserFavoriteAdapter;
import com.sysazo.qiqiaoguo.bean.UserFavoriteBean;
import com.sysazo.qiqiaoguo.bean.UserFavoriteListBean;
import com.sysazo.qiqiaoguo.request.UserFavoriteRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserFavoriteNewActivity extends BaseActivity {

	/**
	 * Parsed favorites response; null until the first successful parse, and setView reads it, so
	 * setView must only run after onSuccess assigns it.
	 */
	private UserFavoriteBean bean;
	private ExpandableListView expandableListView;
	private UserFavoriteAdapter adapter;
	/**
	 * The three groups that setView fills; each gets a fresh item list and its label inside
	 * setView.
	 */
	private UserFavoriteListBean listBean1 = new UserFavoriteListBean();
	private UserFavoriteListBean listBean2 = new UserFavoriteListBean();
	private UserFavoriteListBean listBean3 = new UserFavoriteListBean();
	/**
	 * Group list handed to the adapter; its add order is the display order, so index 0 is the most
	 * recent group.
	 */
	private List<UserFavoriteListBean> list = new ArrayList<UserFavoriteListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_favorite);
		// initView must run before requesHttp because the response callback touches llFavorite,
		// lineLayout and expandableListView.
		initView();
		requesHttp();
	}
	
	/**
	 * Empty-state views, made visible when the server reports zero favorites or when the adapter
	 * sends message 1.
	 */
	private LinearLayout llFavorite;
	private LinearLayout lineLayout;
	private UserTitleView userTitleView;
	@Override
	protected void initView() {
		llFavorite = (LinearLayout) findViewById(R.id.ll_user_favorite);
		lineLayout = (LinearLayout) findViewById(R.id.favorite_line);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("我的收藏");
		llCourse = (LinearLayout) findViewById(R.id.ll_course_favorite);
		llCourse.setOnClickListener(onClickListener);
		llTeacher = (LinearLayout) findViewById(R.id.ll_teacher_favorite);
		llTeacher.setOnClickListener(onClickListener);
		llStore = (LinearLayout) findViewById(R.id.ll_store_favorite);
		llStore.setOnClickListener(onClickListener);
		expandableListView = (ExpandableListView) findViewById(R.id.el_user_favorite);
		// Passing null removes the default expand/collapse arrow from the group rows.
		expandableListView.setGroupIndicator(null);
	}

	private LinearLayout llCourse;
	private LinearLayout llTeacher;
	private LinearLayout llStore;
	/**
	 * Each row passes a different "type" extra to FavoriteAllActivity: 1 for the course row, 2 for
	 * the teacher row, 3 for the store row.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_course_favorite:
				Intent intent1 = new Intent(mContext,FavoriteAllActivity.class);
				intent1.putExtra("type", 1);
				startActivity(intent1);
				break;
			case R.id.ll_teacher_favorite:
				Intent intent2 = new Intent(mContext,FavoriteAllActivity.class);
				intent2.putExtra("type", 2);
				startActivity(intent2);
				break;
			case R.id.ll_store_favorite:
				Intent intent3 = new Intent(mContext,FavoriteAllActivity.class);
				intent3.putExtra("type", 3);
				startActivity(intent3);
			default:
				break;
			}
		}
	};
	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void requesHttp() {
		UserFavoriteRequest request = new UserFavoriteRequest(mContext);
		// The session id goes both into the Cookie header and into the sessionId field.
		request.setHeader("Cookie", "think_language=zh-CN;PHPSESSID=" + cache.getSessionId(mContext));
		request.user_id = cache.getUid(mContext);
		request.sessionId = cache.getSessionId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				try {
					bean = gson.fromJson(jsonObject.toString(), UserFavoriteBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// The choice rests on info.count, not on the size of info.list.
				if (bean.info.count == 0) {
					llFavorite.setVisibility(View.VISIBLE);
					lineLayout.setVisibility(View.VISIBLE);
				} else {
					setView();
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				
			}
		});
		request.startRequest();
	}

	private void setView() {
		listBean1.list = new ArrayList<>();
		listBean2.list = new ArrayList<>();
		listBean3.list = new ArrayList<>();
		listBean1.name = "最近一个月的收藏";
		listBean2.name = "最近二个月的收藏";
		listBean3.name = "最近三个月的收藏";
		// Items are bucketed by follow_time_info: values up to 1 (including 0) go to the first
		// group, exactly 2 to the second, 3 or more to the third; for example 0 and 1 go first, 2
		// goes second, 4 goes third.
		for (int i = 0; i < bean.info.list.size(); i++) {
			if (bean.info.list.get(i).follow_time_info <= 1) {
				listBean1.list.add(bean.info.list.get(i));
			} else if (bean.info.list.get(i).follow_time_info == 2) {
				listBean2.list.add(bean.info.list.get(i));
			} else if (bean.info.list.get(i).follow_time_info >= 3) {
				listBean3.list.add(bean.info.list.get(i));
			}
		}

		list.add(listBean1);
		list.add(listBean2);
		list.add(listBean3);
		// Logs each group's name followed by the brand_name of every item in it.
		for (int i = 0; i < list.size(); i++) {
			Loger.e("", "list.get(" + i + ").name--" + list.get(i).name);
			for (int j = 0 ; j<list.get(i).list.size();j++) {
				Loger.e("", "***" + list.get(i).list.get(j).brand_name);
			}
		}
		// The handler lets the adapter signal, through message what == 1, that the list has become
		// empty.
		adapter = new UserFavoriteAdapter(mContext, list,handler);
		expandableListView.setAdapter(adapter);
		
		
		// Groups can only be expanded after the adapter is set; expanding all of them shows every
		// item without a tap.
		for (int i = 0; i < list.size(); i++) {
			expandableListView.expandGroup(i);
		}

	}
	/**
	 * Only message 1 is handled; it shows the same empty-state views as a zero count, and all
	 * other values are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				llFavorite.setVisibility(View.VISIBLE);
				lineLayout.setVisibility(View.VISIBLE);
			}
		};
	};
	
}
