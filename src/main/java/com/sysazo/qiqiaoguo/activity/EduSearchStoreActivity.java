/*
 * Search screen for organisations. It takes a keyword from the launching intent and sends paged
 * search requests carrying the keyword, platform id, cached coordinates and a sort key. The parsed
 * OrgModel rows collect in one list shown by an XListView. Refresh, the search icon, the Enter key
 * and picking a sort option all reset page to 1 before calling requesHttp, while load-more
 * increments it. Each reply uses the page captured when it was sent to decide whether to clear,
 * append or ignore. Sort options come from each reply's sort list and appear in a popup whose
 * adapter is given handler2; a district popup is driven by MyItemClick and handler.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ChildAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchOrgListAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.EduSearchTeacherBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.OrgModel;
import com.sysazo.qiqiaoguo.bean.SearchOrgListBean;
import com.sysazo.qiqiaoguo.request.EduSearchStoreRequest;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduSearchStoreActivity extends BaseActivity {

	private EditText tv_search;
	private ImageView tv_back;
	private XListView xv_result;

	private ImageView iv_search;
	private LinearLayout ll_nearby, ll_type, ll_sort;
	private TextView tv_nearby, tv_type, tv_sort;
	private ImageView iv_no_content;

	/**
	 * Starts as the intent extra "search_name" and is replaced by the search box text on a search
	 * click or Enter.
	 */
	private String keyword;
	/**
	 * Null until handler2 receives message 1; it is sent as request.sort and also handed to the
	 * sort popup adapter as the current choice.
	 */
	private String sort;
	/**
	 * One-based page for the next request; reset to 1 for a new list, raised by load-more, lowered
	 * again when that later page fails.
	 */
	private int page = 1;
	private SearchOrgListBean bean;
	private EduSearchTeacherBean teacherBean;
	private EduSearchOrgListAdapter adapter;

	/**
	 * Single list instance shared with the adapter; replies clear and refill it rather than
	 * replacing it, so notifyDataSetChanged sees the new rows.
	 */
	private ArrayList<OrgModel> models = new ArrayList<OrgModel>();

	/**
	 * Overwritten in onCreate with the display's pixel size and used as the size of every
	 * PopupWindow.
	 */
	public static int screen_width = 0, screen_height = 0;// 屏幕宽度、高度

	TranslateAnimation animation;// 移动动画
	View showPupWindow = null, sortPopupWindow;

	// 地段数组
	String[] GroupNameArray = { "全合肥", "蜀山", "庐阳", "包河", "瑶海", "经开", "高新", };

	// 各地段对应的子项数组
	String[][] childNameArray = {
			{},
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" }, };

	ListView groupListView = null;
	ListView childListView = null;

	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;

	// 自定义布局
	PopupWindow mPopupWindow = null;
	private ListView lv_mian;
	private TextView tv_submit;
	private EduSearchPopAdapter popAdapter;
	private String sex;// 性别
	private String identity;// 身份
	/**
	 * Set by handler2 messages 2 and 3.
	 */
	private String week;// 课程周次
	private String course_way;// 课程方式

	private ArrayList<EduSearchScreenedBean> beans = new ArrayList<EduSearchScreenedBean>();
	/**
	 * Rebuilt from each successful reply's sort list and read by the sort popup adapter when that
	 * popup is opened.
	 */
	private ArrayList<EduSearchScreenedBean> sortBeans = new ArrayList<EduSearchScreenedBean>();

	/**
	 * Given to the sort popup's adapter. What 1 carries a sort key string, closes the popup and
	 * reloads from page 1; what 2 and 3 only store week and course_way.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Dismissing fires the popup's onDismiss, which resets the tab colours.
				mPopupWindow.dismiss();
				sort = (String) msg.obj;
				page = 1;
				requesHttp();
				break;
			case 2:
				week = (String) msg.obj;
				break;
			case 3:
				course_way = (String) msg.obj;
				break;
			}

		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_store);

		// 获取手机屏幕像素
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		// Read before requesHttp below so the first request already uses the passed keyword.
		keyword = getIntent().getStringExtra("search_name");

		// Views must be found first because initData and initEvent use them; the first request
		// goes out last.
		initView();
		initData();
		initEvent();
		requesHttp();
	}

	@Override
	protected void initView() {
		tv_search = (EditText) findViewById(R.id.tv_search);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		tv_back = (ImageView) findViewById(R.id.tv_back);
		xv_result = (XListView) findViewById(R.id.xv_result);

		ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		ll_sort = (LinearLayout) findViewById(R.id.ll_sort);

		tv_nearby = (TextView) findViewById(R.id.tv_nearby);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		iv_no_content = (ImageView) findViewById(R.id.iv_no_content);

		int[] location = new int[2];
		ll_nearby.getLocationOnScreen(location);
		// The animation slides from 700 px above to the filter bar's on-screen y as measured at
		// this point in onCreate, over 500 ms.
		animation = new TranslateAnimation(0, 0, -700, location[1]);
		animation.setDuration(500);

	}

	@Override
	protected void initEvent() {
		iv_search.setOnClickListener(this);
		tv_back.setOnClickListener(this);

		ll_nearby.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		ll_sort.setOnClickListener(this);

		xv_result.setPullLoadEnable(true);
		xv_result.setPullRefreshEnable(true);
		xv_result.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				requesHttp();
				xv_result.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Page is raised before the request so requesHttp sends the next page and the
				// reply appends to models.
				page++;
				requesHttp();
				xv_result.stopLoadMore();
			}
		});
		
		tv_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 判断enter键被按下，点击搜索进行搜索数据
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyword = tv_search.getText().toString();
					page = 1;
					requesHttp();
				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// it.
				return false;
			}
		});

	}

	@Override
	protected void initData() {
		//初始化搜索框
		tv_search.setText(getIntent().getStringExtra("search_name"));
	}

	@Override
	protected void requesHttp() {
		EduSearchStoreRequest request = new EduSearchStoreRequest(mContext);
		request.keyword = keyword;
		request.platform_id = cache.getPlatform_id(mContext);
		// Coordinates are only set when the cache holds non-empty values; otherwise the request
		// fields keep their defaults.
		if (!StringUtil.isEmpty(cache.getLat(mContext))) {
			// 纬度
			request.lat = cache.getLat(mContext);
		}
		if (!StringUtil.isEmpty(cache.getLng(mContext))) {
			// 经度
			request.lon = cache.getLng(mContext);
		}
		request.page = page;
		// Captured because page can change through refresh, search or load-more before this reply
		// arrives.
		final int requestPage = page;
		request.sort = sort;
		// 发送请求
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				// A reply for a later page than the current one belongs to a list since reset to
				// page 1.
				if (requestPage > page) {
					return;
				}
				Gson gson = new Gson();
				bean = gson.fromJson(jsonObject.toString(),
						SearchOrgListBean.class);
				// Example: after a refresh the page 1 reply clears models and refills it; a later
				// page 2 reply only appends.
				if (requestPage == 1) {
					models.clear();
				}
				for (OrgModel model : bean.getList()) {
					models.add(model);
				}
				sortBeans.clear();
				for (FilterListModel list : bean.getSortList()) {
					// This local bean shadows the field, so the getCountPage call after the loop
					// still reads the parsed response.
					EduSearchScreenedBean bean = new EduSearchScreenedBean();
					bean.setList(list.getList());
					bean.setKey(list.getKey());
					bean.setName(list.getName());
					sortBeans.add(bean);
				}
				beans.clear();
				// The adapter is built on the first reply only; later replies just notify it,
				// since it holds the same models list.
				if (adapter == null) {
					adapter = new EduSearchOrgListAdapter(mContext, models);
					xv_result.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// Compares the current page with the parsed page count. For example, page 3 with
				// count "3" turns load-more off. A non-numeric count makes Integer.parseInt throw.
				if (page >= Integer.parseInt(bean.getCountPage())) {
					xv_result.setPullLoadEnable(false);
				} else {
					xv_result.setPullLoadEnable(true);
				}
				// An empty result shows the placeholder image instead of the list.
				if (models.size() == 0) {
					iv_no_content.setVisibility(View.VISIBLE);
					xv_result.setVisibility(View.GONE);
				} else {
					xv_result.setVisibility(View.VISIBLE);
					iv_no_content.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// A failed later page is not counted, so the next load-more asks for it again.
				if (requestPage > 1 && page == requestPage) {
					// Example: load-more to page 3 fails while page is still 3, so page returns to
					// 2.
					page--;
				}
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.iv_search:
			keyword = tv_search.getText().toString();
			page = 1;
			requesHttp();
			break;
		case R.id.ll_sort:
			// All tabs go back to black before the sort tab is highlighted.
			cleanView();
			tv_sort.setTextColor(Color.parseColor("#ff6a29"));
			showSortPupupWindow();
			break;
		}
	}

	private void cleanView() {
		tv_nearby.setTextColor(Color.BLACK);
		tv_type.setTextColor(Color.BLACK);
		tv_sort.setTextColor(Color.BLACK);
	}

	/**
	 * Creates a new full-screen PopupWindow on each call and stores it in mPopupWindow, replacing
	 * any earlier one; closing it restores the tab colours.
	 */
	public void initPopuWindow(View view) {
		// 生成一个popupwindow的布局，可以是自定义也可以是系统给予的
		// 此处获取xml布局文件的view
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mypop_bg));
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// popupwindow关闭后恢复标签颜色
				cleanView();
			}
		});
		mPopupWindow.update();
		// 设置popuWindow可触摸
		mPopupWindow.setTouchable(true);
		// 设置popupwindow可获取焦点
		mPopupWindow.setFocusable(true);
		// 布局在触摸模式下可获取焦点
		view.setFocusableInTouchMode(true);
	}

	/**
	 * Builds the district popup and its group adapter only when no PopupWindow exists yet. The
	 * item listeners are set again on every call, and the popup opens below ll_nearby shifted 5 px
	 * left.
	 */
	private void showPupupWindow() {
		if (mPopupWindow == null) {
			showPupWindow = LayoutInflater.from(this).inflate(
					R.layout.bottom_layout, null);
			// 此处获取xml布局文件的view
			initPopuWindow(showPupWindow);
			// 声明listview
			groupListView = (ListView) showPupWindow.findViewById(R.id.listView1);
			childListView = (ListView) showPupWindow.findViewById(R.id.listView2);
			// 父项adapter
			groupAdapter = new GroupAdapter(this, GroupNameArray);
			groupListView.setAdapter(groupAdapter);
		}
		// 父项点击监听
		groupListView.setOnItemClickListener(new MyItemClick());

		// 子项点击监听，暂不处理
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
		// 显示PopupWindow
		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_nearby, -5, 0);
	}

	/**
	 * The layout is inflated once, but each call wraps it in a new PopupWindow with a fresh
	 * adapter over the latest sortBeans and current sort. The submit button stays hidden.
	 */
	private void showSortPupupWindow() {
		if (sortPopupWindow == null) {
			sortPopupWindow = LayoutInflater.from(this).inflate(
					R.layout.activity_edu_search_screened_pop, null);
		}
		// 此处获取xml布局文件的view
		initPopuWindow(sortPopupWindow);
		lv_mian = (ListView) sortPopupWindow.findViewById(R.id.lv_mian);
		tv_submit = (TextView) sortPopupWindow.findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.GONE);
		popAdapter = new EduSearchPopAdapter(mContext, sortBeans, 1, handler2,sort);
		lv_mian.setAdapter(popAdapter);

		// 显示PopupWindow
		sortPopupWindow.setAnimation(animation);
		sortPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with both request and result code 1 is handled; empty sex_key or
		// identity_key extras leave the old values.
		if (requestCode == 1 && resultCode == 1) {
			if (!StringUtil.isEmpty(data.getStringExtra("sex_key"))) {
				sex = data.getStringExtra("sex_key");
			}
			if (!StringUtil.isEmpty(data.getStringExtra("identity_key"))) {
				identity = data.getStringExtra("identity_key");
			}
			// An entry whose name matches the returned "info" bean is replaced at the same index,
			// keeping the list order.
			for (int i = 0; i < beans.size(); i++) {
				if (beans
						.get(i)
						.getName()
						.equals(((EduSearchScreenedBean) data
								.getSerializableExtra("info")).getName())) {
					beans.remove(i);
					beans.add(i,
							(EduSearchScreenedBean) data
									.getSerializableExtra("info"));
				}
			}
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Marks the tapped group as selected, creates the child adapter on first use, and passes the
	 * position to handler as message 20.
	 */
	class MyItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			groupAdapter.setSelectedPosition(position);

			if (childAdapter == null) {
				childAdapter = new ChildAdapter(mContext);
				childListView.setAdapter(childAdapter);
			}

			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = position;
			handler.sendMessage(msg);

		}
	}

	/**
	 * On message 20 the child list shows the childNameArray row at the group's index. Both arrays
	 * have seven entries, and index 0 is an empty row, so the first group shows no children.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				// 当父项被选择时，根据关键字取出子项数组数据，为列表进行赋值
				childAdapter.setChildData(childNameArray[msg.arg1]);
				childAdapter.notifyDataSetChanged();
				groupAdapter.notifyDataSetChanged();
				break;
			}
		};
	};
	

}
