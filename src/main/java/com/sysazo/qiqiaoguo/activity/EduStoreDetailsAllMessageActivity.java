/*
 * Shows one of three paged lists for an organization whose id arrives in the "org_id" intent
 * extra: its courses, its teachers or its evaluations, chosen once by the int "type" extra.
 * onCreate picks the mode, fires the first-page request and installs the matching pull listener.
 * Refresh and the evaluation tabs reset the shared page counter to 1 and rebuild the adapter from
 * a fresh bean, while load-more raises the counter and hands the next page to the existing
 * adapter. Every success callback toggles pull-to-load by comparing the server's page total with
 * the page asked for, and first-page callbacks swap the list for an empty-state label when no rows
 * come back.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsAllCourseAdapter;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsAllEvaluateAdapter;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsAllTeacherAdapter;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllCourseBean;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllEvaluateBean;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllTeacherBean;
import com.sysazo.qiqiaoguo.request.EduStoreDetailsCourseRequest;
import com.sysazo.qiqiaoguo.request.EduStoreDetailsEvaluateRequest;
import com.sysazo.qiqiaoguo.request.EduStoreDetailsTeacherRequest;
import com.sysazo.qiqiaoguo.view.XListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduStoreDetailsAllMessageActivity extends BaseActivity {

	private XListView listView;
	private TextView tv_title;

	private TextView tv_comment_avg;
	private TextView tv_comment_count;
	private TextView tv_describe_avg;
	private TextView tv_manner_avg;
	private TextView tv_speed_avg;
	private RatingBar rt_comment_avg;
	private RatingBar rt_describe_avg;
	private RatingBar rt_manner_avg;
	private RatingBar rt_speed_avg;
	private TextView tv_comm_good;
	private TextView tv_comm_neutral;
	private TextView tv_comm_bad;
	private TextView iv_no_data;
	private LinearLayout ll_header;
	private ImageView tv_back;
	
	/**
	 * Mode from the "type" extra, defaulting to 0: 0 courses, 1 teachers, 2 evaluations; any other
	 * value leaves the screen with no title, no request and no pull listener.
	 */
	private int type;
	/**
	 * Set from first-page responses; the course and teacher beans are what row taps read their ids
	 * from.
	 */
	private EduStoreDetailsAllEvaluateBean allEvaluateBean;
	private EduStoreDetailsAllTeacherBean allTeacherBean;
	private EduStoreDetailsAllCourseBean allCourseBean;
	
	/**
	 * Created only by a first-page success; the load-more paths call onRefresh on them only when
	 * one already exists.
	 */
	private EduStoreDetailsAllEvaluateAdapter allEvaluateAdapter;
	private EduStoreDetailsAllTeacherAdapter allTeacherAdapter;
	private EduStoreDetailsAllCourseAdapter allCourseAdapter;
	
	/**
	 * One-based page counter shared by whichever mode is active; each request sends it as a string
	 * with a limit of "10" rows.
	 */
	private int page = 1;
	private String org_id;
	/**
	 * Evaluation filter copied into request.level: "5", "3" or "1" for good, neutral and bad; it
	 * also picks the empty-state text.
	 */
	private String level = "5";// 默认为好评
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_store_details_all_message);
		// initView must run first, because initEvent attaches listeners to the views it looks up.
		initView();
		initEvent();
		// Read before the first request, which copies org_id into its fields.
		org_id = getIntent().getStringExtra("org_id");
		type = getIntent().getIntExtra("type", 0);
		if(type == 0){
			tv_title.setText("全部课程");
			allCourseRequest();
			setCourseEvent();
		}else if(type == 1){
			tv_title.setText("全部老师");
			allTeacherRequest();
			setTeacherEvent();
		}else if(type == 2){
			tv_title.setText("全部评论");
			// The rating summary and filter tabs are made visible only in evaluation mode.
			ll_header.setVisibility(View.VISIBLE);
			allEvaluateRequest();
			setEvaluateEvent();
		}
	}

	@Override
	protected void initView() {
		tv_comment_avg = (TextView) findViewById(R.id.tv_comment_avg);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		tv_describe_avg = (TextView) findViewById(R.id.tv_describe_avg);
		tv_manner_avg = (TextView) findViewById(R.id.tv_manner_avg);
		tv_speed_avg = (TextView) findViewById(R.id.tv_speed_avg);
		rt_comment_avg = (RatingBar) findViewById(R.id.rt_comment_avg);
		rt_describe_avg = (RatingBar) findViewById(R.id.rt_describe_avg);
		rt_manner_avg = (RatingBar) findViewById(R.id.rt_manner_avg);
		rt_speed_avg = (RatingBar) findViewById(R.id.rt_speed_avg);
		tv_comm_good = (TextView) findViewById(R.id.tv_comm_good);
		tv_comm_neutral = (TextView) findViewById(R.id.tv_comm_neutral);
		tv_comm_bad = (TextView) findViewById(R.id.tv_comm_bad);
		iv_no_data = (TextView) findViewById(R.id.iv_no_data);
		listView = (XListView) findViewById(R.id.all_message_lv);
		tv_back = (ImageView) findViewById(R.id.tv_back);
		ll_header = (LinearLayout) findViewById(R.id.ll_header);
		// The back button shares onClickListener with the three tabs.
		tv_back.setOnClickListener(onClickListener);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Both gestures start enabled; the first response turns load-more off when the server
		// reports a single page.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
	}
	
	/**
	 * Resets all three tab labels to black so that only the one the click handler recolors stays
	 * highlighted.
	 */
	private void cleanView(){
		tv_comm_good.setTextColor(Color.BLACK);
		tv_comm_neutral.setTextColor(Color.BLACK);
		tv_comm_bad.setTextColor(Color.BLACK);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Runs for every click, the back button included, before the switch decides what the
			// click means.
			cleanView();
			switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_comm_good:
				tv_comm_good.setTextColor(Color.parseColor("#ff6308"));
				// Switching filter starts again from page 1, and allEvaluateRequest builds a new
				// adapter rather than adding to the previous level's rows.
				page = 1;
				level = "5";// 好评
				allEvaluateRequest();
				break;
			case R.id.tv_comm_neutral:
				tv_comm_neutral.setTextColor(Color.parseColor("#ff6308"));
				page = 1;
				level = "3";// 中评
				allEvaluateRequest();
				break;
			case R.id.tv_comm_bad:
				tv_comm_bad.setTextColor(Color.parseColor("#ff6308"));
				page = 1;
				level = "1";// 差评
				allEvaluateRequest();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {
		tv_comm_good.setOnClickListener(onClickListener);
		tv_comm_neutral.setOnClickListener(onClickListener);
		tv_comm_bad.setOnClickListener(onClickListener);
		// Only modes 0 and 1 open a detail screen; taps in evaluation mode do nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position - 1 skips the list header
				if(type == 0){
					Intent intent = new Intent(mContext, EduCourseDetailActivity.class);
					// The id comes from allCourseBean, which only the first-page request assigns.
					intent.putExtra("course_id", allCourseBean.list.get(position-1).course_id);
					startActivity(intent);
				}else if(type == 1){
					Intent intent = new Intent(mContext, EduTeacherDetailActivity.class);
					intent.putExtra("teacher_id", allTeacherBean.list.get(position-1).teacher_id);
					startActivity(intent);
				}
			}
		});
	}
	
	private void setEvaluateEvent(){
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				allEvaluateRequest();
				// stopRefresh is called right after the request is started, not from its callback.
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The counter is raised before the request so allEvaluateRequest1 sends the next
				// page; its failure handler can lower it again.
				page ++;
				allEvaluateRequest1();
				listView.stopLoadMore();
			}
		});
	}
	
	private void setTeacherEvent(){
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				allTeacherRequest();
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Same pattern as the evaluation listener: raise the page first, and
				// allTeacherRequest1 steps back on failure.
				page ++;
				allTeacherRequest1();
				listView.stopLoadMore();
			}
		});
	}
	
	private void setCourseEvent(){
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				allCourseRequest();
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Same pattern for courses: raise the page first, and allCourseRequest1 steps back
				// on failure.
				page ++;
				allCourseRequest1();
				listView.stopLoadMore();
			}
		});
	}

	@Override
	protected void requesHttp() {

	}
	
	private void allCourseRequest(){
		EduStoreDetailsCourseRequest request = new EduStoreDetailsCourseRequest(mContext);
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// A new bean and a new adapter replace the old ones, dropping rows of earlier
				// pages; this path serves both the first load and pull-to-refresh.
				allCourseBean = gson.fromJson(jsonObject.toString(), EduStoreDetailsAllCourseBean.class);
				
				allCourseAdapter = new EduStoreDetailsAllCourseAdapter(mContext, allCourseBean);
				listView.setAdapter(allCourseAdapter);
				
				// Example: countPage 3 keeps load-more on at page 1 and turns it off at page 3; a
				// countPage of 0 turns it off at once.
				if((allCourseBean.countPage <= page)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				
				if(allCourseBean.list.size() == 0){
					// setCompoundDrawables draws with the drawable's existing bounds, so they are
					// set to its intrinsic minimum size before the icon is placed above the label.
					Drawable drawable = getResources().getDrawable(R.drawable.icon_no_course);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					iv_no_data.setCompoundDrawables(null, drawable, null, null);
					iv_no_data.setVisibility(View.VISIBLE);
					iv_no_data.setText("暂无课程");
					listView.setVisibility(View.GONE);
				}else{
					iv_no_data.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// A failed first page leaves the current list, bean and page counter as they were.
				super.onFailure(headers, responseBody, error);

			}

		});
		request.startRequest();
	}
	
	private void allCourseRequest1(){
		EduStoreDetailsCourseRequest request = new EduStoreDetailsCourseRequest(mContext);
		// reqPage records the page this request asks for, so the failure handler can tell whether
		// the counter has moved since.
		final int reqPage = page;
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// The page stays local: the adapter appends it to the allCourseBean the row taps read.
				EduStoreDetailsAllCourseBean allCourseBean = gson.fromJson(jsonObject.toString(), EduStoreDetailsAllCourseBean.class);
				
				if(allCourseAdapter != null){
					allCourseAdapter.onRefresh(allCourseBean);
				}
				
				// Example: countPage 4 and page 4 after this load turns load-more off.
				if((allCourseBean.countPage <= page)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Step back so the next load-more asks for the same page again.
				if(page == reqPage){
					page--;
				}
			}
		});
		request.startRequest();
	}
	
	private void allTeacherRequest(){
		EduStoreDetailsTeacherRequest request = new EduStoreDetailsTeacherRequest(mContext);
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Replaces the teacher bean and adapter just as the course path does; row taps
				// then read teacher_id from this bean.
				allTeacherBean = gson.fromJson(jsonObject.toString(), EduStoreDetailsAllTeacherBean.class);
				
				allTeacherAdapter = new EduStoreDetailsAllTeacherAdapter(mContext, allTeacherBean);
				listView.setAdapter(allTeacherAdapter);

				
				if((allTeacherBean.countPage <= page)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				
				// An empty first page hides the list and shows the no-teacher icon and label
				// instead.
				if(allTeacherBean.list.size() == 0){
					Drawable drawable = getResources().getDrawable(R.drawable.icon_no_teacher);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					iv_no_data.setCompoundDrawables(null, drawable, null, null);
					iv_no_data.setVisibility(View.VISIBLE);
					iv_no_data.setText("暂无老师");
					listView.setVisibility(View.GONE);
				}else{
					iv_no_data.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);

			}

		});
		request.startRequest();
	}
	
	private void allTeacherRequest1(){
		EduStoreDetailsTeacherRequest request = new EduStoreDetailsTeacherRequest(mContext);
		// Captured for the same reason as in allCourseRequest1: a failure lowers page only if no
		// other request moved it.
		final int reqPage = page;
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// The page stays local: the adapter appends it to the allTeacherBean the row taps read.
				EduStoreDetailsAllTeacherBean allTeacherBean = gson.fromJson(jsonObject.toString(), EduStoreDetailsAllTeacherBean.class);
				
				if(allTeacherAdapter != null){
					allTeacherAdapter.onRefresh(allTeacherBean);
				}
				
				// Compared with the page field as it stands when the response arrives.
				if((allTeacherBean.countPage <= page)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Step back so the next load-more asks for the same page again.
				if(page == reqPage){
					page--;
				}
			}
		});
		request.startRequest();
	}

	private void allEvaluateRequest() {
		EduStoreDetailsEvaluateRequest request = new EduStoreDetailsEvaluateRequest(
				mContext);
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		// The currently selected level filters the results the server returns.
		request.level = level;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				allEvaluateBean = gson.fromJson(jsonObject.toString(),
						EduStoreDetailsAllEvaluateBean.class);
				
				allEvaluateAdapter = new EduStoreDetailsAllEvaluateAdapter(mContext, allEvaluateBean);
				listView.setAdapter(allEvaluateAdapter);
				
				// The header is refilled on every first-page success, so tab switches and
				// refreshes keep the averages and counts current.
				tv_comment_avg.setText(allEvaluateBean.info.comment_avg);
				tv_comment_count.setText("共" + allEvaluateBean.info.comment_count + "人评价");
				tv_describe_avg.setText(allEvaluateBean.info.describe_avg);
				tv_manner_avg.setText(allEvaluateBean.info.manner_avg);
				tv_speed_avg.setText(allEvaluateBean.info.speed_avg);
				// The averages arrive as strings; Float.valueOf parses each one for its RatingBar,
				// while the same strings are shown as text.
				rt_comment_avg.setRating(Float.valueOf(allEvaluateBean.info.comment_avg));
				rt_describe_avg.setRating(Float.valueOf(allEvaluateBean.info.describe_avg));
				rt_manner_avg.setRating(Float.valueOf(allEvaluateBean.info.manner_avg));
				rt_speed_avg.setRating(Float.valueOf(allEvaluateBean.info.speed_avg));
				// Each tab label carries its count, e.g. good_count 12 gives "好评 (12)".
				tv_comm_good.setText("好评 (" + allEvaluateBean.info.good_count + ")");
				tv_comm_neutral.setText("中评 (" + allEvaluateBean.info.mid_count + ")");
				tv_comm_bad.setText("差评 (" + allEvaluateBean.info.bad_count + ")");
				
				// The evaluation bean names its page total pageCount, not countPage as the course
				// and teacher beans do.
				if((allEvaluateBean.pageCount <= page)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				
				if(allEvaluateBean.list.size() == 0){
					Drawable drawable = getResources().getDrawable(R.drawable.icon_no_evaluation);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					iv_no_data.setCompoundDrawables(null, drawable, null, null);
					iv_no_data.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					// The empty-state text follows the level; a level outside "5", "3" and "1"
					// leaves whatever text the label had.
					if(level.equals("5")){
						iv_no_data.setText("暂无好评");
					}else if(level.equals("3")){
						iv_no_data.setText("暂无中评");
					}else if(level.equals("1")){
						iv_no_data.setText("暂无差评");
					}
				}else{
					iv_no_data.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);

			}

		});
		request.startRequest();
	}

	private void allEvaluateRequest1() {
		EduStoreDetailsEvaluateRequest request = new EduStoreDetailsEvaluateRequest(
				mContext);
		request.org_id = org_id;
		request.limit = "10";
		request.page = page + "";
		final int reqPage = page;
		// reqPage and reqLevel capture this request's parameters so both callbacks can tell
		// whether the page or the selected tab changed while it was in flight.
		final String reqLevel = level;
		request.level = level;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// A page for a level that is no longer selected belongs to another list.
				if(!reqLevel.equals(level)){
					return;
				}
				// Unlike the course and teacher load-more paths, this one overwrites the
				// allEvaluateBean field, which then holds the latest page rather than the first.
				allEvaluateBean = gson.fromJson(jsonObject.toString(),
						EduStoreDetailsAllEvaluateBean.class);
				
				if(allEvaluateAdapter != null){
					allEvaluateAdapter.onRefresh(allEvaluateBean);
				}
				
				// Uses reqPage, the page this response belongs to: pageCount 4 with reqPage 4
				// turns load-more off.
				if((allEvaluateBean.pageCount <= reqPage)){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Step back so the next load-more asks for the same page again.
				if(page == reqPage && reqLevel.equals(level)){
					page--;
				}
			}
		});
		request.startRequest();
	}
}
