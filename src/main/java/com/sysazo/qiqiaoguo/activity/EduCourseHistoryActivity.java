/*
 * Lists a teacher's past courses page by page, using the "teacher_id" intent extra.
 * Pull-to-refresh sets page to 1, and load-more adds 1, before each calls requesHttp. The success
 * callback parses the reply with Gson, replaces models on page 1 and appends on later pages. It
 * then refreshes the adapter that shares models, turns load-more on or off, and switches between
 * the list and the empty image. The failure callback steps a later page back.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduCourseHistoryLvAdapter;
import com.sysazo.qiqiaoguo.bean.CourseHistoryBean;
import com.sysazo.qiqiaoguo.bean.CourseListModel;
import com.sysazo.qiqiaoguo.request.EduCourseHistoryListRequest;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 历史课程
 * */
public class EduCourseHistoryActivity extends BaseActivity {
	private ImageView tv_back;
	private TextView tv_title;
	private XListView lv_course_history;
	private CourseHistoryBean bean;
	private ImageView iv_no_content;

	private EduCourseHistoryLvAdapter adapter;
	/**
	 * A 1-based page number that the refresh and load-more handlers change before requesting, and
	 * that onFailure rolls back.
	 */
	private int page = 1;
	/**
	 * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
	 */
	private ArrayList<CourseListModel> models = new ArrayList<CourseListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_course_history);
		initView();
		initData();
		initEvent();
		requesHttp();
	}

	@Override
	protected void initView() {
		tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_course_history = (XListView) findViewById(R.id.lv_course_history);
		iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
	}

	@Override
	protected void initEvent() {
		tv_back.setOnClickListener(this);
		lv_course_history.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// "HH" is a 24-hour clock, so 14:05 is shown as 14:05.
				DateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				lv_course_history.setRefreshTime(df.format(new Date()));
				page = 1;
				requesHttp();
				// Called right after requesHttp returns, not from the response callbacks.
				lv_course_history.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// For example, after page 2 has loaded, this asks for page 3; if that fails,
				// onFailure returns page to 2.
				page += 1;
				requesHttp();
				lv_course_history.stopLoadMore();
			}
		});
	}

	@Override
	protected void initData() {
		tv_title.setText("历史课程");
		lv_course_history.setPullRefreshEnable(true);
		lv_course_history.setPullLoadEnable(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void requesHttp() {
		EduCourseHistoryListRequest request = new EduCourseHistoryListRequest(
				mContext);
		request.page = page;
		// The teacher id is read from the intent again on every request, including refresh and
		// load-more.
		request.teacher_id = getIntent().getStringExtra("teacher_id");
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject responseObj) {
				Gson gson = new Gson();
				bean = gson.fromJson(responseObj.toString(),
						CourseHistoryBean.class);
				// Clearing only on page 1 makes a refresh replace the list while load-more appends
				// to it.
				if (page == 1) {
					models.clear();
				}

				for (CourseListModel model : bean.getList()) {
					models.add(model);
				}

				// The adapter is created on the first success and only notified afterwards, since
				// it already holds models.
				if (adapter == null) {
					adapter = new EduCourseHistoryLvAdapter(mContext,
							models);
					lv_course_history.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				// 判断是否分页
				if (Integer.parseInt(bean.getPage()) >= Integer.parseInt(bean
						.getPageCount())) {
					// Page and pageCount arrive as strings. With page "3" and pageCount "3", 3 >=
					// 3 turns load-more off; page "2" would keep it on.
					lv_course_history.setPullLoadEnable(false);
				} else {
					lv_course_history.setPullLoadEnable(true);
				}

				// 无数据显示时的界面
				if (models.size() == 0) {
					// An empty list, such as a refresh that returns no courses, hides the list and
					// shows the no-content image instead.
					iv_no_content.setVisibility(View.VISIBLE);
					lv_course_history.setVisibility(View.GONE);
				} else {
					lv_course_history.setVisibility(View.VISIBLE);
					iv_no_content.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// A failure leaves the list as it is and steps a later page back so it is
				// requested again. A message is shown only when there is an error object.
				if (page > 1)
					page -= 1;
				if (error != null)
					ToastUtils.show(mContext, error.getMessage());
			}

		});
		// The callbacks above run against the page value set before this call.
		request.startRequest();
	}

}
