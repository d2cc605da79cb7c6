/*
 * Shows course search results in a pull-to-refresh list, with four buttons that open dropdown
 * popups for nearby area, category, sort order and price/date filters. onCreateView reads the
 * screen size from the arguments, binds the views, seeds the two filter rows, wires the listeners
 * and requests page 1. requesHttp copies the keyword, stored location, page and every filter field
 * into a request. On success it replaces or extends the shared course list, rebuilds the sort and
 * category options and sets the load-more and empty-state views. Sort and category picks arrive
 * through handler2, price and date through onActivityResult; sort, category and the filter's
 * submit button all reset page to 1 and request again.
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
import com.sysazo.qiqiaoguo.adapter.EduSearchCourseAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearch;
import com.sysazo.qiqiaoguo.bean.EduSearchCourseBean;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.SearchCourseModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.EduSearchCourseRequest;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The page, keyword and filter fields are mutable state that requesHttp reads when it builds each
 * request, so set them before calling it.
 */
public class EduSeacherCourseFragment extends Fragment {
	private ListView lv_mian;// 筛选的popupWindow的listView
	private ImageView tv_back;// 返回键
	private ImageView iv_search;
	private EduSearchPopAdapter popAdapter;
	/** 获取SharedPreferences */
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	/**
	 * One-based page number: onRefresh and every new query set it to 1, onLoadMore raises it
	 * before requesting, and onFailure lowers it again when a later page fails.
	 */
	private int page = 1;
	/**
	 * The two dates are reformatted as yyyy-MM-dd in onActivityResult, and stay null until a
	 * chooser result supplies them.
	 */
	private String start_date;
	private String end_date;
	/**
	 * The prices become empty strings when the chooser returns "0" as the minimum or "不限" as the
	 * maximum.
	 */
	private String min_price;
	private String max_price;
	private String sort;
	private String category_id;
	private String keyword;
	private EduSearchCourseBean bean;
	private EduSearchCourseAdapter adapter;
	/**
	 * Only cleared and appended, never reassigned: the adapter is built with this list once and
	 * afterwards only notified of changes.
	 */
	private ArrayList<SearchCourseModel> list = new ArrayList<SearchCourseModel>();
	/**
	 * The two fixed rows of the filter popup; their names are the keys onActivityResult matches
	 * when it replaces a row with the chooser's result.
	 */
	private ArrayList<EduSearchScreenedBean> beans = new ArrayList<EduSearchScreenedBean>();
	private EduSearchScreenedBean screenedBean;
	private LinearLayout ll_nearby, ll_filter, ll_type, ll_sort;// 几个筛选按钮，有点击效果
	private TextView tv_nearby, tv_filter, tv_type, tv_sort, tv_submit;
	/**
	 * Copied from the fragment arguments and used as the width and height of every popup.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;
	private EditText tv_search;
	TranslateAnimation animation;
	private XListView xv_result;
	private ImageView iv_no_content;
	// 接收排序、类型弹窗中选中的结果
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mPopupWindow.dismiss();
				sort = (String) msg.obj;
				page = 1;
				requesHttp();
				break;
			case 2:
				mPopupWindow.dismiss();
				category_id = (String) msg.obj;
				page = 1;
				requesHttp();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Rebuilt from each successful response, so the sort and category popups show the options of
	 * the latest reply.
	 */
	private ArrayList<EduSearchScreenedBean> sortBeans = new ArrayList<EduSearchScreenedBean>();
	private ArrayList<EduSearchScreenedBean> categoryBeans = new ArrayList<EduSearchScreenedBean>();
	View nearPopupWindow = null;// 附近PopupWindow
	View filterPopupWindow = null;// 筛选PopupWindow
	View sortPopupWindow;// 排序的PopupWindow
	View categoryPopupWindow;// 类型的PopupWindow
	private LinearLayout titleLayout;
	/**
	 * A group's position indexes childNameArray: position 0 gives the empty row {}, so picking the
	 * first group leaves the child list empty, while position 1 gives the seven names in row 1.
	 */
	String[] GroupNameArray = { "全合肥", "蜀山", "庐阳", "包河", "瑶海", "经开", "高新" };
	String[][] childNameArray = { {},
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" },
			{ "全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩" } };

	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	/**
	 * Replaced by a new PopupWindow each time any popup opens, so dismiss calls made later act on
	 * the most recently opened one.
	 */
	PopupWindow mPopupWindow = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_search_course, null);
		Bundle b = getArguments();

		// Arguments must be set before the fragment is created; a missing key yields 0 from
		// getInt.
		screen_width = b.getInt("screen_width");
		screen_height = b.getInt("screen_height");

		// initView must run first, because initData writes into tv_search and initEvent attaches
		// listeners to the views it binds.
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
		ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
		ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
		tv_nearby = (TextView) view.findViewById(R.id.tv_nearby);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		tv_filter = (TextView) view.findViewById(R.id.tv_filter);
		tv_sort = (TextView) view.findViewById(R.id.tv_sort);
		iv_no_content = (ImageView) view.findViewById(R.id.iv_no_content);
		// The slide animation runs from 700 px above to the y of ll_sort as measured at this
		// point, during onCreateView, and lasts 500 ms.
		int[] location = new int[2];
		ll_sort.getLocationOnScreen(location);
		animation = new TranslateAnimation(0, 0, -700, location[1]);
		animation.setDuration(500);
		titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
		titleLayout.setVisibility(View.GONE);
	}

	protected void initEvent() {
		iv_search.setOnClickListener(onClickListener);
		tv_back.setOnClickListener(onClickListener);
		ll_nearby.setOnClickListener(onClickListener);
		ll_filter.setOnClickListener(onClickListener);
		ll_sort.setOnClickListener(onClickListener);
		ll_type.setOnClickListener(onClickListener);
		xv_result.setPullLoadEnable(true);
		xv_result.setPullRefreshEnable(true);
		xv_result
				.setXListViewListener(new com.sysazo.qiqiaoguo.view.XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						// stopRefresh is called right after the request starts, not when it
						// completes, so the spinner hides before the data arrives.
						page = 1;
						requesHttp();
						xv_result.stopRefresh();
					}

					@Override
					public void onLoadMore() {
						// The page is raised before the request so that requesHttp sends the next
						// page; if the request fails, onFailure rolls it back.
						page = page + 1;
						requesHttp();
						xv_result.stopLoadMore();
					}

				});

		xv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it = new Intent(getActivity(),
						EduCourseDetailActivity.class);
				// List positions are offset by one from list indices: position 1 maps to
				// list.get(0).
				it.putExtra("course_id", list.get(position - 1)
						.getCourse_id());
				startActivity(it);
			}
		});

	}

	protected void initData() {
		// The initial keyword comes from the host activity's intent extra "search_name".
		keyword = getActivity().getIntent().getStringExtra("search_name");
		tv_search.setText(keyword);
		// The filter rows go in as price range first and start date second; that order is the
		// order shown in the filter popup.
		screenedBean = new EduSearchScreenedBean();
		screenedBean.setName("价格区间");
		beans.add(screenedBean);
		screenedBean = new EduSearchScreenedBean();
		screenedBean.setName("开课时间");
		beans.add(screenedBean);

	}

	protected void requesHttp() {
		EduSearchCourseRequest request = new EduSearchCourseRequest(
				getActivity());
		request.keyword = keyword;
		request.platform_id = cache.getPlatform_id(getActivity());
		request.lat = cache.getLat(getActivity());
		request.lon = cache.getLng(getActivity());
		request.page = page;
		// The page is copied into requestPage so the callbacks can compare the page they asked for
		// with the page current when the reply arrives.
		final int requestPage = page;
		request.start_date = start_date;
		request.end_date = end_date;
		request.max_price = max_price;
		request.min_price = min_price;
		request.sort = sort;
		request.category_id = category_id;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] header, JSONObject response) {
				// A reply for a later page than the current one belongs to a list since reset to
				// page 1.
				if (requestPage > page) {
					return;
				}
				Gson gson = new Gson();
				bean = gson.fromJson(response.toString(),
						EduSearchCourseBean.class);
				// A page-1 reply replaces the list; any later page appends, so a reply for page 2
				// adds its courses after those of page 1.
				if (requestPage == 1) {
					list.clear();
				}

				for (SearchCourseModel model : bean.getList()) {
					list.add(model);
				}

				// Sort options take key and name from the reply, whereas category options below
				// take category_id and category_name as key and name.
				sortBeans.clear();
				for (FilterListModel filterListModel : bean.getSortList()) {
					EduSearchScreenedBean sortBean = new EduSearchScreenedBean();
					sortBean.setList(filterListModel.getList());
					sortBean.setKey(filterListModel.getKey());
					sortBean.setName(filterListModel.getName());
					sortBeans.add(sortBean);
				}

				categoryBeans.clear();
				for (FilterListModel filterListModel : bean.getCategoryList()) {
					EduSearchScreenedBean sortBean = new EduSearchScreenedBean();
					sortBean.setList(filterListModel.getList());
					sortBean.setKey(filterListModel.getCategory_id());
					sortBean.setName(filterListModel.getCategory_name());
					categoryBeans.add(sortBean);
				}

				// The adapter is created on the first successful reply and only notified after
				// that.
				if (adapter == null) {
					adapter = new EduSearchCourseAdapter(getActivity(), list,
							cache);
					xv_result.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// countPage arrives as a string and is parsed here; with page 3 and countPage "3",
				// load-more is switched off.
				if (page >= Integer.parseInt(bean.getCountPage())) {
					xv_result.setPullLoadEnable(false);
				} else {
					xv_result.setPullLoadEnable(true);
				}

				// An empty result hides the list and shows the no-content image instead.
				if (list.size() == 0) {
					iv_no_content.setVisibility(View.VISIBLE);
					xv_result.setVisibility(View.GONE);
				} else {
					xv_result.setVisibility(View.VISIBLE);
					iv_no_content.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				// Rolls back only a failed load-more that no reset has overtaken: if page 2 fails
				// while page is still 2, page returns to 1, so the next pull asks for page 2
				// again.
				if (requestPage > 1 && page == requestPage) {
					page = page - 1;
				}
				if (e != null) {
					ToastUtils.show(getActivity(), e.getMessage());
				}
			}

		});
		request.startRequest();
	}

	// 初始化PopuWindow
	public void initPopuWindow(View view) {
		// The popup is screen-sized, and dismissing it by any route resets the four button colours
		// through cleanView.
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.mypop_bg));
		mPopupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						cleanView();
					}
				});
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Search reads the keyword from the edit text and restarts at page 1; each filter
			// button first resets all four colours, then highlights itself and opens its popup.
			switch (v.getId()) {
			case R.id.iv_search:
				keyword = tv_search.getText().toString();
				page = 1;
				requesHttp();
				break;
			case R.id.ll_nearby:
				cleanView();
				tv_nearby.setTextColor(Color.parseColor("#ff6a29"));
				showNearPupupWindow();
				break;
			case R.id.ll_type:
				cleanView();
				tv_type.setTextColor(Color.parseColor("#ff6a29"));
				showCategoryPupupWindow();
				break;
			case R.id.ll_sort:
				cleanView();
				tv_sort.setTextColor(Color.parseColor("#ff6a29"));
				showSortPupupWindow();
				break;
			case R.id.ll_filter:
				cleanView();
				tv_filter.setTextColor(Color.parseColor("#ff6a29"));
				showFilterPupupWindow();
				break;

			default:
				break;
			}
		}
	};

	// 附近的popWindow
	private void showNearPupupWindow() {
		// The nearby view and group adapter are created once and reused, while the popup window
		// and the item listeners are recreated on every opening.
		if (nearPopupWindow == null) {
			nearPopupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.bottom_layout, null);
			groupListView = (ListView) nearPopupWindow
					.findViewById(R.id.listView1);
			childListView = (ListView) nearPopupWindow
					.findViewById(R.id.listView2);

			groupAdapter = new GroupAdapter(getActivity(), GroupNameArray);
			groupListView.setAdapter(groupAdapter);
		}
		initPopuWindow(nearPopupWindow);
		groupListView.setOnItemClickListener(new MyItemClick());
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}

		});
		nearPopupWindow.setAnimation(animation);
		nearPopupWindow.startAnimation(animation);
		// All four popups drop down from ll_sort, shifted 5 px to the left.
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	class MyItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the tapped group as selected, creates the child adapter on first use, then
			// posts message 20 with the position so handler fills in that group's children.
			groupAdapter.setSelectedPosition(position);
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(getActivity());
				childListView.setAdapter(childAdapter);
			}
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}

	/**
	 * arg1 must be a valid group index, 0 to 6, because it indexes childNameArray directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				// 显示元素
				childAdapter.setChildData(childNameArray[msg.arg1]);
				// 刷新adapter
				childAdapter.notifyDataSetChanged();
				groupAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	// 筛选的popWindow
	private void showFilterPupupWindow() {
		if (filterPopupWindow == null) {
			filterPopupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_edu_search_screened_pop, null);
		}
		// Unlike the nearby popup, the list adapter and listeners here are rebuilt on every
		// opening.
		initPopuWindow(filterPopupWindow);
		lv_mian = (ListView) filterPopupWindow.findViewById(R.id.lv_mian);
		tv_submit = (TextView) filterPopupWindow.findViewById(R.id.tv_submit);
		// Mode 0 with the two fixed filter rows and an empty selection.
		popAdapter = new EduSearchPopAdapter(getActivity(), beans, 0,
				handler2, "");

		lv_mian.setAdapter(popAdapter);
		lv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						EduSearchChooseActivity.class);
				intent.putExtra("info", (Serializable) beans.get(position));
				// Request code 1 is the code that onActivityResult accepts.
				startActivityForResult(intent, 1);
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit sends the price and date values that onActivityResult has already stored.
				mPopupWindow.dismiss();
				page = 1;
				requesHttp();

			}
		});
		filterPopupWindow.setAnimation(animation);
		filterPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	// 排序的popWindow
	private void showSortPupupWindow() {
		if (sortPopupWindow == null) {
			sortPopupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_edu_search_screened_pop, null);
		}
		initPopuWindow(sortPopupWindow);
		lv_mian = (ListView) sortPopupWindow.findViewById(R.id.lv_mian);
		tv_submit = (TextView) sortPopupWindow.findViewById(R.id.tv_submit);
		// Submit is hidden because a sort pick applies at once through handler2.
		tv_submit.setVisibility(View.GONE);
		// Mode 1 with the current sort passed in as the selection.
		popAdapter = new EduSearchPopAdapter(getActivity(), sortBeans, 1,
				handler2, sort);

		lv_mian.setAdapter(popAdapter);

		sortPopupWindow.setAnimation(animation);
		sortPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	// 类型PopupWindow
	private void showCategoryPupupWindow() {
		if (categoryPopupWindow == null) {
			categoryPopupWindow = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_edu_search_screened_pop, null);
		}
		initPopuWindow(categoryPopupWindow);
		lv_mian = (ListView) categoryPopupWindow.findViewById(R.id.lv_mian);
		tv_submit = (TextView) categoryPopupWindow.findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.GONE);
		// Mode 2 with the current category id passed in as the selection.
		popAdapter = new EduSearchPopAdapter(getActivity(), categoryBeans, 2,
				handler2, category_id);
		lv_mian.setAdapter(popAdapter);
		categoryPopupWindow.setAnimation(animation);
		categoryPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	// 清空按钮的点击效果
	private void cleanView() {
		// Resets all four filter labels to black; called before a highlight and whenever a popup
		// is dismissed.
		tv_nearby.setTextColor(Color.BLACK);
		tv_type.setTextColor(Color.BLACK);
		tv_filter.setTextColor(Color.BLACK);
		tv_sort.setTextColor(Color.BLACK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result for request code 1 carrying result code 1 is applied; anything else leaves
		// the filters as they are.
		if (requestCode == 1 && resultCode == 1) {

			// An empty or absent extra keeps the previous value, so a filter is cleared only
			// through the "0" or "不限" values.
			if (!StringUtil.isEmpty(data.getStringExtra("min_money"))) {
				min_price = data.getStringExtra("min_money");
				if (min_price.equals("0")) {
					min_price = "";
				}
			}
			if (!StringUtil.isEmpty(data.getStringExtra("max_money"))) {
				max_price = data.getStringExtra("max_money");
				if (max_price.equals("不限")) {
					max_price = "";
				}
			}
			// Parsing and reformatting normalizes the dates to yyyy-MM-dd; the end date is
			// reformatted only when a start date is set, and a ParseException leaves the unparsed
			// value as it came.
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			if (!StringUtil.isEmpty(data.getStringExtra("begin_date"))) {
				start_date = data.getStringExtra("begin_date");
			}
			if (!StringUtil.isEmpty(data.getStringExtra("end_date"))) {
				end_date = data.getStringExtra("end_date");
			}
			try {
				if (!StringUtil.isEmpty(start_date)) {
					Date date1;
					date1 = formatter1.parse(start_date);
					start_date = formatter1.format(date1);

					if (!StringUtil.isEmpty(end_date)) {
						Date date3;
						date3 = formatter1.parse(end_date);
						end_date = formatter1.format(date3);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Replaces, at the same index, the row whose name equals that of the returned "info"
			// bean, so returning "开课时间" replaces index 1 and the row order stays the same.
			for (int i = 0; i < beans.size(); i++) {
				if (beans.get(i).getName()
						.equals(((EduSearchScreenedBean) data
								.getSerializableExtra("info")).getName())) {
					beans.remove(i);
					beans.add(i, (EduSearchScreenedBean) data
							.getSerializableExtra("info"));
				}
			}
			// Refreshes the filter popup's list so its rows show the values just chosen.
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
			}
		} else {
			return;
		}

	}

	public void onRefresh() {
		// Takes the keyword from EduTypeFilterActivity and requeries from page 1, keeping the
		// filters.
		keyword = EduTypeFilterActivity.keyword;
		// Only the keyword changes; the dates, prices, sort and category set earlier are sent
		// again unchanged.
		page = 1;
		requesHttp();
	}
}
