/*
 * Shows a paged list of organisations matching a search keyword, with pull-to-refresh, load-more
 * and a sort popup. onCreateView reads the screen size from the fragment arguments, wires the
 * views, takes the keyword from the host activity's intent and sends the first request. requesHttp
 * sends the keyword, platform id, cached location, page and sort; its callback fills the shared
 * models list, rebuilds the sort options and turns load-more on or off. A sort pick in the popup
 * comes back through handler2, which sets sort, resets page to 1 and requests again. The page,
 * sort and keyword fields are shared by every request path, and both popups are kept in the single
 * mPopupWindow field.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ChildAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchOrgListAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearch;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.EduSearchTeacherBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.OrgModel;
import com.sysazo.qiqiaoguo.bean.SearchOrgListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.EduSearchStoreRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 教培查询机构fragment
 */
public class EduSearchStoreFragment extends Fragment {

	/**
	 * Static, so all instances share them, and the last fragment created sets them; initPopuWindow
	 * uses them as the popup size.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;

	/**
	 * Null until a sort pick arrives through handler2; it is sent with every later request and
	 * handed to the popup adapter.
	 */
	private String sort;
	private String week;
	private String course_way; // 上课方式
	private String sex;
	private String identity;
	private ImageView tv_back;
	private EditText tv_search;
	private TextView tv_submit;
	private ImageView iv_search;
	/**
	 * Last parsed reply; its countPage decides whether load-more stays enabled.
	 */
	private SearchOrgListBean bean;

	private String keyword;
	/** 暂无内容 */
	private ImageView iv_no_content;
	private LinearLayout ll_nearby, ll_type, ll_sort;
	private TextView tv_nearby, tv_type, tv_sort;
	/** 懒加载页码 */
	private int page = 1;
	/** 下拉刷新 */
	private XListView xv_result;
	private EduSearchOrgListAdapter adapter;
	/**
	 * Backing list of the result adapter; only a page-1 reply clears it, and later pages append to
	 * it.
	 */
	private ArrayList<OrgModel> models = new ArrayList<OrgModel>();
	private LinearLayout titleLayout;

	private EduSearchPopAdapter popAdapter;
	/** 弹出来展示的View */
	View showPupWindow = null;

	/** 二级列表 */
	String GroupNameArray[] = { "全合肥", "蜀山", "庐阳", "包河", "瑶海", "经开", "高新" };
	/**
	 * Indexed by group position in handler case 20, so it needs one row per entry of
	 * GroupNameArray (seven each); row 0 is empty, so the first group shows no children.
	 */
	String childNameArray[][] = {
			{},
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" } };
	/** 二级列表 */
	ListView groupListView = null, childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	/**
	 * Both popups are stored here; initPopuWindow replaces it, so dismiss in handler2 closes
	 * whichever popup was built last.
	 */
	PopupWindow mPopupWindow = null;
	/**
	 * Emptied on every successful reply; onActivityResult swaps entries in it by name.
	 */
	private ArrayList<EduSearchScreenedBean> beans = new ArrayList<EduSearchScreenedBean>();

	private ListView lv_mian;
	private EduSearchTeacherBean teacherBean;
	/**
	 * Rebuilt from the server's sort list on every successful reply; the sort popup reads it each
	 * time it opens.
	 */
	private ArrayList<EduSearchScreenedBean> sortBeans = new ArrayList<EduSearchScreenedBean>();

	/**
	 * Receives choices from EduSearchPopAdapter. what 1 is a sort pick: it closes the popup and
	 * reloads page 1 with the new sort. Values 2 and 3 only store their value and
	 * send no request.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:// sort排序
				mPopupWindow.dismiss();
				sort = (String) msg.obj;
				page = 1;
				requesHttp();
				break;

			case 2:// 周次
				week = (String) msg.obj;

				break;
			case 3:// 上课方式
				course_way = (String) msg.obj;
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Slides popup content down from 700 px above; built in initView.
	 */
	TranslateAnimation animation;

	protected final SharePreferencesCache cache = new SharePreferencesCache();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_search_store, null);
		// The arguments bundle must be present; a missing screen_width or screen_height reads as
		// 0.
		Bundle bundle = getArguments();
		screen_width = bundle.getInt("screen_width");
		Loger.e("", "screen_width" + screen_width);
		screen_height = bundle.getInt("screen_height");
		// initView must run first because initData writes into tv_search; the first request then
		// loads page 1.
		initView(view);
		initData();
		initEvent();
		requesHttp();
		return view;
	}

	protected void initView(View view) {
		tv_search = (EditText) view.findViewById(R.id.tv_search);
		iv_search = (ImageView) view.findViewById(R.id.iv_search);
		tv_back = (ImageView) view.findViewById(R.id.tv_back);
		xv_result = (XListView) view.findViewById(R.id.xv_result);
		ll_nearby = (LinearLayout) view.findViewById(R.id.ll_nearby);
		ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
		ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
		tv_nearby = (TextView) view.findViewById(R.id.tv_nearby);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		tv_sort = (TextView) view.findViewById(R.id.tv_sort);
		iv_no_content = (ImageView) view.findViewById(R.id.iv_no_content);
		int[] location = new int[2];
		ll_nearby.getLocationOnScreen(location);
		// The end Y is ll_nearby's screen position at the time initView runs.
		animation = new TranslateAnimation(0, 0, -700, location[1]);
		animation.setDuration(500);
		titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
		titleLayout.setVisibility(View.GONE);
	}

	protected void initEvent() {
		iv_search.setOnClickListener(onClickListener);
		tv_back.setOnClickListener(onClickListener);
		ll_nearby.setOnClickListener(onClickListener);
		ll_type.setOnClickListener(onClickListener);
		ll_sort.setOnClickListener(onClickListener);
		// Starts enabled; onSuccess turns it off once the last page has arrived.
		xv_result.setPullLoadEnable(true);
		xv_result.setPullRefreshEnable(true);
		xv_result.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				requesHttp();
				// Stops the spinner as soon as the request is sent, not when the reply arrives.
				xv_result.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page moves forward before sending; onFailure moves it back if it is still
				// the current page.
				page = page + 1;
				requesHttp();
				xv_result.stopLoadMore();
			}
		});
	}

	protected void initData() {
		// Keyword comes from the host activity's "search_name" extra and is sent as is, even if
		// null.
		keyword = getActivity().getIntent().getStringExtra("search_name");
		tv_search.setText(keyword);

	}

	/**
	 * 请求网络机构列表
	 */
	protected void requesHttp() {
		// Each call builds a new request, so several can be in flight at once; requestPage records
		// which page this one asked for.
		EduSearchStoreRequest request = new EduSearchStoreRequest(getActivity());
		request.keyword = keyword;
		request.platform_id = cache.getPlatform_id(getActivity());
		request.lat = cache.getLat(getActivity());
		request.lon = cache.getLng(getActivity());
		request.page = page;
		final int requestPage = page;
		request.sort = sort;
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

				// A page-1 reply replaces the list; replies for later pages append to it.
				if (requestPage == 1) {
					models.clear();
				}
				for (OrgModel model : bean.getList()) {
					models.add(model);
				}

				sortBeans.clear();
				for (FilterListModel filterListModel : bean.getSortList()) {
					EduSearchScreenedBean screenedBean = new EduSearchScreenedBean();
					screenedBean.setList(filterListModel.getList());
					screenedBean.setKey(filterListModel.getKey());
					screenedBean.setName(filterListModel.getName());
					sortBeans.add(screenedBean);
				}
				beans.clear();

				if (adapter == null) {
					adapter = new EduSearchOrgListAdapter(getActivity(), models);
					xv_result.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				// countPage arrives as a string. With page 2 and countPage "2", load-more is
				// turned off. The check uses the current page, not requestPage.
				if (page >= Integer.parseInt(bean.getCountPage())) {
					xv_result.setPullLoadEnable(false);
				} else {
					xv_result.setPullLoadEnable(true);
				}
				// An empty result hides the list and shows the no-content image.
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
				// A failed load-more steps the page back so the same page is asked for again.
				if (requestPage > 1 && page == requestPage) {
					page--;
				}
				// A toast appears only when the failure carries an error.
				if (error != null) {
					ToastUtils.show(getActivity(), error.getMessage());
				}
			}
		});
		request.startRequest();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_back:
				getActivity().finish();
				break;
			case R.id.iv_search:
				// The search button takes the edited text as the keyword and restarts at page 1.
				// Taps on ll_nearby and ll_type fall to default and do nothing here.
				keyword = tv_search.getText().toString();
				page = 1;
				requesHttp();
				break;
			case R.id.ll_sort:
				// All three tab labels are reset to black before sort is highlighted; the popup's
				// dismiss listener resets them again.
				cleanView();
				tv_sort.setTextColor(Color.parseColor("#ff6a29"));
				showSortPupupWindow();
				break;
			default:
				break;
			}
		}
	};

	private void cleanView() {
		tv_nearby.setTextColor(Color.BLACK);
		tv_type.setTextColor(Color.BLACK);
		tv_sort.setTextColor(Color.BLACK);
	}

	/**
	 * 初始化PopuWindow
	 */
	public void initPopuWindow(View layout) {
		// Full-screen popup built from the static screen size; each sort opening calls this and
		// replaces the previous mPopupWindow.
		mPopupWindow = new PopupWindow(layout, screen_width, screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mypop_bg));
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				cleanView();
			}
		});
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		// Focusable, so the popup takes key and touch input while it is shown.
		mPopupWindow.setFocusable(true);
		layout.setFocusableInTouchMode(true);
	}

	/**
	 * 二级PopuWindow
	 */
	private void showPupupWindow() {
		// The group popup is built only once and reused, but its list listeners are set again on
		// each opening.
		if (mPopupWindow == null) {
			showPupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.bottom_layout, null);
			initPopuWindow(showPupWindow);
			groupListView = (ListView) showPupWindow
					.findViewById(R.id.listView1);
			childListView = (ListView) showPupWindow
					.findViewById(R.id.listView2);
			groupAdapter = new GroupAdapter(getActivity(), GroupNameArray);
			groupListView.setAdapter(groupAdapter);
		}
		// Group taps go through MyItemClick to handler; child taps do nothing.
		groupListView.setOnItemClickListener(new MyItemClick());
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_nearby, -5, 0);
	}

	private void showSortPupupWindow() {
		// The sort view is inflated once and reused, but each opening wraps it in a new
		// PopupWindow and a new adapter built from the current sortBeans and sort.
		if (sortPopupWindow == null) {
			sortPopupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_edu_search_screened_pop, null);
		}
		initPopuWindow(sortPopupWindow);
		lv_mian = (ListView) sortPopupWindow.findViewById(R.id.lv_mian);
		tv_submit = (TextView) sortPopupWindow.findViewById(R.id.tv_submit);
		// The submit button is hidden, so tapping a row applies the sort at once through handler2
		// what 1.
		tv_submit.setVisibility(View.GONE);
		popAdapter = new EduSearchPopAdapter(getActivity(), sortBeans, 1,
				handler2, sort);
		lv_mian.setAdapter(popAdapter);
		sortPopupWindow.setAnimation(animation);
		sortPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);

	}

	View sortPopupWindow;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 1 with result code 1, and needs data to be non-null; sex and
		// identity change only when the returned value is non-empty.
		if (requestCode == 1 && resultCode == 1) {
			if (!StringUtil.isEmpty(data.getStringExtra("sex_key")))
				sex = data.getStringExtra("sex_key");
			if (!StringUtil.isEmpty(data.getStringExtra("identity_key")))
				identity = data.getStringExtra("identity_key");
			// Replaces, in the same position, each entry whose name matches the returned "info"
			// bean; beans is emptied on every reply, so after a load nothing matches.
			for (int i = 0; i < beans.size(); i++) {
				if (beans.get(i)
						.getName()
						.equals(((EduSearchScreenedBean) data
								.getSerializableExtra("info")).getName())) {
					beans.remove(i);
					beans.add(
							i,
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
	 * Takes its keyword from EduTypeFilterActivity.keyword and reloads from page 1.
	 */
	public void onRefresh() {
		// Reads the keyword from a static field on EduTypeFilterActivity, not from this fragment's
		// search box.
		keyword = EduTypeFilterActivity.keyword;
		page = 1;
		requesHttp();
	}

	class MyItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the tapped group before its children are loaded.
			groupAdapter.setSelectedPosition(position);
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(getActivity());
				childListView.setAdapter(childAdapter);
			}
			// Sends what 20 with the group position in arg1, which handler uses to pick the child
			// row.
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				// Position 0 loads an empty array, which clears the child list.
				childAdapter.setChildData(childNameArray[msg.arg1]);
				childAdapter.notifyDataSetChanged();
				groupAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

}
