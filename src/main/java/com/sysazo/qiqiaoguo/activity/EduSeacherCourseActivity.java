/*
 * Searches courses by keyword and filters, then shows paged results in a pull-to-refresh list
 * whose rows open a course detail screen. Every new search or filter change resets page to 1 and
 * calls requesHttp, which reads the shared filter fields (keyword, price range, dates, sort,
 * category_id) into one request. Replies append to or replace the shared list. Four tab buttons
 * open popups that change those fields: sort and category picks arrive as handler2 messages, and
 * price and date edits come back through onActivityResult. The first successful reply also
 * supplies the sort and category options used by the popups.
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
import com.sysazo.qiqiaoguo.adapter.EduSearchCourseAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearchCourseBean;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.SearchCourseModel;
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

public class EduSeacherCourseActivity extends BaseActivity{
	private EditText tv_search;
	private LinearLayout ll_nearby;
	private LinearLayout ll_type;
	private LinearLayout ll_filter;
	private LinearLayout ll_sort;
	private ImageView iv_search;
	private ImageView tv_back;
	private XListView xv_result;
	/**
	 * One-based page of the latest request; set back to 1 by each new search, raised by load-more
	 * and lowered again by a failed load-more.
	 */
	private int page=1;

	private EduSearchCourseAdapter adapter;
	/**
	 * Shared with the adapter created in onSuccess, so it is cleared and refilled in place and
	 * never replaced.
	 */
	private ArrayList<SearchCourseModel> list = new ArrayList<SearchCourseModel>();
	private TextView tv_nearby;
	private TextView tv_type;
	private TextView tv_filter;
	private TextView tv_sort;
	/**
	 * Screen size read in onCreate; initPopuWindow uses it as the popup's width and height.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;
	/**
	 * Current request parameters, copied into every request; each is changed by a UI path that
	 * then asks for page 1.
	 */
	private String keyword;
	private String min_price;
	private String max_price;
	private String sort;
	private String category_id;
	private EduSearchCourseBean bean;
	/**
	 * Fixed rows of the filter popup built in initData; onActivityResult swaps in the edited row
	 * whose name matches.
	 */
	private ArrayList<EduSearchScreenedBean> beans = new ArrayList<EduSearchScreenedBean>();
	private EduSearchScreenedBean screenedBean;
	private ListView lv_mian;
	private EduSearchPopAdapter popAdapter;
	private TextView tv_submit;
	/**
	 * Options for the sort and category popups, filled from the first successful reply only.
	 */
	private ArrayList<EduSearchScreenedBean> sortBeans =new ArrayList<EduSearchScreenedBean>();
	private ArrayList<EduSearchScreenedBean> categoryBeans =new ArrayList<EduSearchScreenedBean>();
	/**
	 * Inflated popup contents, cached so each layout is inflated once, while a new PopupWindow is
	 * built on each open.
	 */
	View nearPopupWindow =null;
	View categoryPopupWindow;
	View filterPopupWindow =null;
	View sortPopupWindow;
	/**
	 * True until the first successful reply, so the sort and category options are built once.
	 */
	private boolean flag = true;
	/**
	 * Date strings as returned by the choose screen; requesHttp converts them to the request
	 * format.
	 */
	private String start_date;
	private String end_date;
	private ImageView iv_no_content;
	/**
	 * Group index i selects childNameArray[i] for the area popup's second list; entry 0 is empty,
	 * so the first group shows no children.
	 */
	String[] GroupNameArray = {"全合肥", "蜀山", "庐阳", "包河","瑶海","经开","高新"};
	String[][] childNameArray = {
			{},
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"}, 
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"},
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"},
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"},
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"},
			{"全蜀山", "稻香村", "南七里站", "三里庵","琥珀山庄","西园新村","五里墩"},
	};
	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	TranslateAnimation animation;
	PopupWindow mPopupWindow=null;
	/**
	 * Receives the popup adapters' picks, with the value as a String in obj: what 1 sets sort and
	 * what 2 sets category_id, then both reload from page 1.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 刷新listview
			case 1:
				// Dismissing also runs the dismiss listener from initPopuWindow, which resets the
				// tab colours.
				mPopupWindow.dismiss();
				sort=(String)msg.obj;
				page=1;
				requesHttp();
				break;
			case 2:
				mPopupWindow.dismiss();
				category_id= (String)msg.obj;
				page=1;
				requesHttp();
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_course);
		// getStringExtra gives null when the caller passed no keyword.
		keyword=getIntent().getStringExtra("search_name");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;

		// A category passed in by the caller is applied to the very first request.
		category_id=getIntent().getStringExtra("category_id");
		// Views must be found before initData fills them and initEvent attaches listeners; the
		// first page is requested last.
		initView();
		initData();
		initEvent();
		requesHttp();
	}
	@Override
	protected void initView() {
		tv_search = (EditText) findViewById(R.id.tv_search);
		iv_search=(ImageView) findViewById(R.id.iv_search);
		tv_back=(ImageView) findViewById(R.id.tv_back);
		xv_result=(XListView) findViewById(R.id.xv_result);
		ll_nearby=(LinearLayout) findViewById(R.id.ll_nearby);
		ll_type=(LinearLayout) findViewById(R.id.ll_type);
		ll_filter=(LinearLayout) findViewById(R.id.ll_filter);
		ll_sort=(LinearLayout) findViewById(R.id.ll_sort);
		tv_nearby=(TextView) findViewById(R.id.tv_nearby);
		tv_type=(TextView) findViewById(R.id.tv_type);
		tv_filter=(TextView) findViewById(R.id.tv_filter);
		tv_sort=(TextView) findViewById(R.id.tv_sort);
		iv_no_content=(ImageView) findViewById(R.id.iv_no_content);

		// The slide-in animation runs from 700 px above to the sort bar's on-screen y read here;
		// all four popups reuse it.
		int[] location = new int[2];
		ll_sort.getLocationOnScreen(location);
		animation = new TranslateAnimation(0, 0, -700,location[1]);
		animation.setDuration(500);

	}
	@Override
	protected void initEvent() {
		iv_search.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		ll_nearby.setOnClickListener(this);
		ll_filter.setOnClickListener(this);
		ll_sort.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		// Load-more starts enabled; onSuccess turns it off once the last page is reached.
		xv_result.setPullLoadEnable(true);
		xv_result.setPullRefreshEnable(true);
		xv_result.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// stopRefresh runs right after the request is sent, not when its reply arrives.
				page=1;
				requesHttp();
				xv_result.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page is raised before sending; onFailure undoes it if this request is still
				// the latest.
				page++;
				requesHttp();
				xv_result.stopLoadMore();
			}
		});
		xv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, EduCourseDetailActivity.class);
				// Rows are offset by one from list indexes, e.g. tapping row 1 opens list.get(0).
				intent.putExtra("course_id", list.get(position-1).getCourse_id());
				startActivity(intent);
			}
		});
		tv_search.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false lets the EditText still handle the key itself.
				if(keyCode==KeyEvent.KEYCODE_ENTER)
				{
					keyword=tv_search.getText().toString();
					page=1;
					requesHttp();
				}
				return false; }
		});



	}
	@Override
	protected void initData() {
		// Shows the same incoming keyword that onCreate stored in keyword.
		tv_search.setText(getIntent().getStringExtra("search_name"));
		// These row names are matched against the row returned by the choose screen in
		// onActivityResult.
		screenedBean =new EduSearchScreenedBean();
		screenedBean.setName("价格区间");
		beans.add(screenedBean);
		screenedBean =new EduSearchScreenedBean();
		screenedBean.setName("开课时间");
		beans.add(screenedBean);

	}
	@Override
	protected void requesHttp() {
		// Stay empty when no date is set or the stored date does not parse.
		String start="";
		String end="";
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Stored dates are parsed with this year/month/day pattern and sent in yyyy-MM-dd form.
		SimpleDateFormat sDateFormat1=new SimpleDateFormat("yyyy年MM月dd");
		if(!StringUtil.isEmpty(start_date)){
			try {
				start=sDateFormat.format(sDateFormat1.parse(start_date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(!StringUtil.isEmpty(end_date)){
			try {
				end=sDateFormat.format(sDateFormat1.parse(end_date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		EduSearchCourseRequest request = new EduSearchCourseRequest(mContext);
		request.keyword=keyword;
		request.platform_id=cache.getPlatform_id(mContext);

		// Coordinates are sent only when the cache holds a non-empty value.
		if(!StringUtil.isEmpty(cache.getLat(mContext)))
		{
			request.lat=cache.getLat(mContext);
		}
		if(!StringUtil.isEmpty(cache.getLng(mContext)))
		{
			request.lon=cache.getLng(mContext);
		}
		request.page=page;
		// Captures the page this request is for, so both callbacks can compare it with page when
		// the reply comes.
		final int requestPage=page;
		request.start_date=start;
		request.end_date=end;
		request.max_price=max_price;
		request.min_price=min_price;
		request.sort=sort;
		request.category_id=category_id;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				// A reply for a later page than the current one belongs to a list since reset to page 1.
				if(requestPage > page)
				{
					return;
				}
				Gson gson = new Gson();
				bean = gson.fromJson(jsonObject.toString(), EduSearchCourseBean.class);
				
				// Only a page-1 reply clears the list; later pages are appended.
				if(requestPage == 1) {
					list.clear();
				}

				for (SearchCourseModel model: bean.getList())
				{
					list.add(model);
				}
				if(flag){
					flag =false;
				sortBeans.clear();
				// Inside these loops, list and bean are the reply item and the new row, shadowing
				// the fields of the same names.
				for (FilterListModel list : bean.getSortList()) 
				{
					EduSearchScreenedBean bean = new EduSearchScreenedBean();
					bean.setList(list.getList());
					bean.setKey(list.getKey());
					bean.setName(list.getName());
					sortBeans.add(bean);
				}
				categoryBeans.clear();
				for (FilterListModel list : bean.getCategoryList()) 
				{
					EduSearchScreenedBean bean = new EduSearchScreenedBean();
					bean.setList(list.getList());
					// Category rows take the category id as key and the category name as name,
					// unlike sort rows, which copy key and name.
					bean.setKey(list.getCategory_id());
					bean.setName(list.getCategory_name());
					categoryBeans.add(bean);
				}
				}
				// The adapter is created on the first reply around the shared list; later replies
				// only notify it.
				if(adapter == null)
				{
					adapter = new EduSearchCourseAdapter(mContext, list,cache);
					xv_result.setAdapter(adapter);
				}else
				{
					adapter.notifyDataSetChanged();
				}
				// countPage is parsed as an int, e.g. page 3 with countPage "3" turns load-more
				// off and page 2 keeps it on.
				if(page>=Integer.parseInt(bean.getCountPage()))
				{
					xv_result.setPullLoadEnable(false);
				}else
				{
					xv_result.setPullLoadEnable(true);
				}
				// An empty result hides the list and shows the empty-content image instead.
				if(list.size() == 0)
				{
					iv_no_content.setVisibility(View.VISIBLE);
					xv_result.setVisibility(View.GONE);
				}else
				{
					xv_result.setVisibility(View.VISIBLE);
					iv_no_content.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// Only a failed load-more that is still the latest request is rolled back, e.g.
				// page 2 falls back to 1, so the next load-more asks for page 2 again.
				if(requestPage > 1 && page == requestPage)
				{
					page--;
				}
				if(error != null)
				{
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}
	@Override
	public void onClick(View v) {
		// Each tab first resets all four labels to black, then highlights itself and opens its
		// popup.
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.iv_search:
			keyword=tv_search.getText().toString();
			page=1;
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
	/**
	 * 
	 * @Description 设置弹窗的一些属性
	 */
	public void initPopuWindow(View view) {
		// A fresh full-screen window is built on every open around the cached content view.
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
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
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}
	private void showNearPupupWindow() {
		// The group list and its adapter are built once; the child adapter is made on the first
		// group tap.
		if(nearPopupWindow == null)
		{
			nearPopupWindow =LayoutInflater.from(this).inflate(R.layout.bottom_layout, null);
			groupListView = (ListView)nearPopupWindow.findViewById(R.id.listView1);
			childListView = (ListView)nearPopupWindow.findViewById(R.id.listView2);
			groupAdapter = new GroupAdapter(this,GroupNameArray);
			groupListView.setAdapter(groupAdapter);
		}
		initPopuWindow(nearPopupWindow);
		// Taps on child entries have no effect.
		groupListView.setOnItemClickListener(new MyItemClick());
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
			}
		});
		nearPopupWindow.setAnimation(animation);
		nearPopupWindow.startAnimation(animation);
		// All popups drop below the sort bar, shifted 5 px left.
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}
	/**
	 * 
	 * @Description 显示筛选的弹窗
	 */
	private void showFilterPupupWindow() {
		if(filterPopupWindow == null)
		{
			filterPopupWindow =LayoutInflater.from(this).inflate(R.layout.activity_edu_search_screened_pop, null);
		}
		initPopuWindow(filterPopupWindow);
		// The filter adapter is rebuilt on each open from beans in mode 0, so it shows rows
		// replaced by onActivityResult.
		lv_mian=(ListView) filterPopupWindow.findViewById(R.id.lv_mian);
		tv_submit=(TextView) filterPopupWindow.findViewById(R.id.tv_submit);
		popAdapter=new EduSearchPopAdapter(mContext,beans , 0, handler2, "");
		lv_mian.setAdapter(popAdapter);
		lv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sends the current price and date values along with the tapped row; the reply
				// comes back under request code 1.
				Intent intent = new Intent(mContext, EduSearchChooseActivity.class);
				intent.putExtra("min_price", min_price);
				intent.putExtra("max_price", max_price);
				intent.putExtra("start_date", start_date);
				intent.putExtra("end_date", end_date);
				intent.putExtra("info", (Serializable) beans.get(position));
				startActivityForResult(intent, 1);
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads page 1 with whatever price and date values onActivityResult last stored.
				mPopupWindow.dismiss();
				page=1;
				requesHttp();
			}
		});
		filterPopupWindow.setAnimation(animation);
		filterPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}
	private void showSortPupupWindow() {
		if(sortPopupWindow == null)
		{
			sortPopupWindow =LayoutInflater.from(this).inflate(R.layout.activity_edu_search_screened_pop, null);
		}
			initPopuWindow(sortPopupWindow);
			lv_mian=(ListView) sortPopupWindow.findViewById(R.id.lv_mian);
			tv_submit=(TextView) sortPopupWindow.findViewById(R.id.tv_submit);
			// Sort has no submit button; a pick goes straight to handler2, and the current sort is
			// passed so the adapter gets the active value.
			tv_submit.setVisibility(View.GONE);
			popAdapter=new EduSearchPopAdapter(mContext, sortBeans, 1, handler2,sort);
			lv_mian.setAdapter(popAdapter);
		sortPopupWindow.setAnimation(animation);
		sortPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}

	private void showCategoryPupupWindow() {
		if(categoryPopupWindow == null)
		{
			categoryPopupWindow =LayoutInflater.from(this).inflate(R.layout.activity_edu_search_screened_pop, null);
		}
			initPopuWindow(categoryPopupWindow);
			lv_mian=(ListView) categoryPopupWindow.findViewById(R.id.lv_mian);
			tv_submit=(TextView) categoryPopupWindow.findViewById(R.id.tv_submit);
			// Same as sort but in mode 2 with the category options and the current category_id.
			tv_submit.setVisibility(View.GONE);
			popAdapter=new EduSearchPopAdapter(mContext, categoryBeans, 2, handler2,category_id);
			lv_mian.setAdapter(popAdapter);
		categoryPopupWindow.setAnimation(animation);
		categoryPopupWindow.startAnimation(animation);
		mPopupWindow.showAsDropDown(ll_sort, -5, 0);
	}
	/**
	 * Resets all four tab labels; called before a tab is highlighted and on every popup dismiss.
	 */
	private void cleanView() {
		tv_nearby.setTextColor(Color.BLACK);
		tv_type.setTextColor(Color.BLACK);
		tv_filter.setTextColor(Color.BLACK);
		tv_sort.setTextColor(Color.BLACK);
	}
	/**
	 * Message 20 carries the tapped group index in arg1 and swaps the child list to that group's
	 * names.
	 */
	Handler handler = new Handler() {  
		@Override
		public void handleMessage(Message msg) {  
			switch (msg.what) {  
			case 20:  
				childAdapter.setChildData(childNameArray[msg.arg1]);  
				childAdapter.notifyDataSetChanged();  
				groupAdapter.notifyDataSetChanged();
				break;  
			default:  
				break;  
			}  
		}  
	}; 
	/**
	 * Marks the tapped group and makes the child adapter on first use, then updates both lists
	 * through handler with message 20.
	 */
	class MyItemClick implements AdapterView.OnItemClickListener{  

		@Override  
		public void onItemClick(AdapterView<?> parent, View view, int position,  
				long id) {  
			groupAdapter.setSelectedPosition(position);  
			if(childAdapter == null) {  
				childAdapter = new ChildAdapter(mContext);  
				childListView.setAdapter(childAdapter);  
			}  
			Message msg = new Message();  
			msg.what = 20;  
			msg.arg1 = position;  
			handler.sendMessage(msg);  
		}  
	}  
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		// Only request code 1 with result code 1 is handled; any other result leaves the filters
		// unchanged.
		if(requestCode == 1&&resultCode == 1)
		{
			// A missing or empty extra keeps the previous value; a minimum of "0" clears the
			// minimum.
			if(!StringUtil.isEmpty(data.getStringExtra("min_money")))
			{
				min_price = data.getStringExtra("min_money");
				if(min_price.equals("0"))
				{
					min_price="";
				}
			}
			if(!StringUtil.isEmpty(data.getStringExtra("max_money")))
			{
				max_price = data.getStringExtra("max_money");
				// This sentinel label from the choose screen clears the maximum.
				if(max_price.equals("不限"))
				{
					max_price="";
				}
			}
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			if(!StringUtil.isEmpty(data.getStringExtra("begin_date")))
			{
				// A date of "0" clears that date; a missing or empty one keeps the previous value.
				if(!data.getStringExtra("begin_date").equals("0")){
				start_date =data.getStringExtra("begin_date");
				}else
				{
					start_date ="";
				}
			}
			if(!StringUtil.isEmpty(data.getStringExtra("end_date")))
			{
				if(!data.getStringExtra("end_date").equals("0")){
				end_date =data.getStringExtra("end_date");
				}else
				{
					end_date ="";
				}
				
			}
			
			
			// Round-trips the dates through yyyy-MM-dd; the end date is reformatted only when a
			// start date is set, and a parse failure keeps the strings as received.
			try {
				if(!StringUtil.isEmpty(start_date))
				{
					Date startValue=format.parse(start_date);
					start_date=format.format(startValue);
					if(!StringUtil.isEmpty(end_date))
					{
						Date endValue=format.parse(end_date);
						end_date=format.format(endValue);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Replaces the row whose name matches the returned row in the same slot, so the order
			// and size of beans stay the same.
			for (int i =0 ; i < beans.size(); i++)
			{
				if(beans.get(i).getName().equals(((EduSearchScreenedBean)data.getSerializableExtra("info")).getName()))
				{
					beans.remove(i);
					beans.add(i, (EduSearchScreenedBean)data.getSerializableExtra("info"));
				}
			}
			// popAdapter refers to whichever popup was opened last.
			if(popAdapter!=null)
			{
				popAdapter.notifyDataSetChanged();
			}
			return;  
		}
	}
}
